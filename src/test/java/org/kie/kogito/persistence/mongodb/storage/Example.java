/*
 * Shows the whole flow in a main method: start the server and container, register a proto schema,
 * get an indexed storage, store, read back and query, then print the collection's indexes. The
 * schema is registered before the mapping, so getCacheWithDataFormat builds Traveller_byName at
 * once.
 */
package org.kie.kogito.persistence.mongodb.storage;

import java.util.List;

import org.bson.Document;
import org.kie.kogito.persistence.api.Storage;
import org.kie.kogito.persistence.api.query.AttributeFilter;
import org.kie.kogito.persistence.api.query.FilterCondition;
import org.kie.kogito.persistence.api.schema.EntityIndexDescriptor;
import org.kie.kogito.persistence.api.schema.IndexDescriptor;
import org.kie.kogito.persistence.api.schema.SchemaRegisteredEvent;
import org.kie.kogito.persistence.api.schema.SchemaType;
import org.kie.kogito.persistence.mongodb.client.ArcMongoTest;
import org.kie.kogito.persistence.mongodb.index.IndexManager;

import de.bwaldvogel.mongo.MongoServer;
import io.quarkus.arc.Arc;

/**
 * Runs the library against mongo-java-server, an in-memory stand-in for a MongoDB server: registers
 * a schema, stores two travellers, queries them and prints the collection's indexes.
 */
public class Example {

    public static void main(String[] args) {
        MongoServer server = ArcMongoTest.start();
        try {
            IndexManager indexManager = Arc.container().instance(IndexManager.class).get();
            EntityIndexDescriptor traveller = new EntityIndexDescriptor("Traveller", List.of(new IndexDescriptor("byName", List.of("name"))));
            indexManager.onSchemaRegisteredEvent(new SchemaRegisteredEvent(List.of(traveller), new SchemaType("proto")));

            Storage<String, Document> storage = Arc.container().instance(MongoStorageManager.class).get()
                    .getCacheWithDataFormat("travellers", Document.class, "Traveller");
            // The first put of each key inserts and returns null, as no earlier document exists.
            storage.put("1", new Document("name", "Ada").append("age", 36));
            storage.put("2", new Document("name", "Alan").append("age", 41));
            System.out.println("Stored: " + storage.get("1").toJson() + " " + storage.get("2").toJson());

            // Only Alan, aged 41, is above 40, so one document is printed.
            List<Document> found = storage.query().filter(List.of(new AttributeFilter<>("age", FilterCondition.GT, 40))).execute();
            found.forEach(document -> System.out.println("Query age > 40: " + document.toJson()));
            // The printed indexes are _id_ and Traveller_byName.
            indexManager.getCollection("travellers").listIndexes().forEach(index -> System.out.println("Index: " + index.toJson()));
        } finally {
            // This runs even when a step throws, so the clients and the server's port are always
            // released.
            Arc.shutdown();
            server.shutdown();
        }
    }
}
