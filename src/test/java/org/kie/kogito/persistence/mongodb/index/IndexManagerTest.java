/*
 * Exercises IndexManager through the container: schema and mapping in both orders, removal of
 * dropped indexes, rejection of non-proto schemas, and prefixed index keys. The container and
 * server are shared by the whole class, so each test uses its own collection and entity to keep
 * the shared maps apart.
 */
package org.kie.kogito.persistence.mongodb.index;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.bson.Document;
import org.junit.jupiter.api.Test;
import org.kie.kogito.persistence.api.schema.EntityIndexDescriptor;
import org.kie.kogito.persistence.api.schema.IndexDescriptor;
import org.kie.kogito.persistence.api.schema.SchemaRegisteredEvent;
import org.kie.kogito.persistence.api.schema.SchemaType;
import org.kie.kogito.persistence.mongodb.client.ArcMongoTest;
import org.kie.kogito.persistence.mongodb.storage.MongoStorageManager;

import com.mongodb.client.model.IndexModel;

import io.quarkus.arc.Arc;

class IndexManagerTest extends ArcMongoTest {

    private final IndexManager indexManager = Arc.container().instance(IndexManager.class).get();
    private final MongoStorageManager storageManager = Arc.container().instance(MongoStorageManager.class).get();

    private static EntityIndexDescriptor entity(String name, IndexDescriptor... indexes) {
        return new EntityIndexDescriptor(name, List.of(indexes));
    }

    private void register(String type, EntityIndexDescriptor entity) {
        indexManager.onSchemaRegisteredEvent(new SchemaRegisteredEvent(List.of(entity), new SchemaType(type)));
    }

    private Set<String> indexNames(String collection) {
        Set<String> names = new TreeSet<>();
        // Reads the index names from the server and compares them as a set, so order does not
        // matter.
        indexManager.getCollection(collection).listIndexes().forEach(index -> names.add(index.getString("name")));
        return names;
    }

    @Test
    void schemaGivesMappedCollectionItsIndexesAndDropsRemovedOnes() {
        IndexDescriptor byName = new IndexDescriptor("byName", List.of("name"));
        IndexDescriptor byAge = new IndexDescriptor("byAge", List.of("age", "name"));
        // The none index has no attributes, so createIndex returns empty and no MongoDB index is
        // made for it.
        register("proto", entity("Traveller", byName, byAge, new IndexDescriptor("none", List.of())));
        // The schema is known first, so this mapping triggers the index build, and the put gives
        // the collection a document.
        storageManager.getCacheWithDataFormat("travellers", Document.class, "Traveller").put("1", new Document("name", "Ada"));

        assertEquals(Set.of("_id_", "Traveller_byName", "Traveller_byAge"), indexNames("travellers"));
        assertEquals("Traveller", indexManager.getCollectionIndexMapping().get("travellers"));
        assertEquals(List.of("travellers"), indexManager.getCollectionsWithIndex("Traveller"));

        // Registering Traveller again with only byName resyncs the mapped collection and drops
        // Traveller_byAge.
        register("proto", entity("Traveller", byName));
        assertEquals(Set.of("_id_", "Traveller_byName"), indexNames("travellers"));
        assertEquals(List.of(byName), indexManager.getIndexes().get("Traveller").getIndexDescriptors());
    }

    @Test
    void mappingFirstGetsIndexesOnRegistration() {
        storageManager.getCacheWithDataFormat("visits", Document.class, "Visit").put("1", new Document("city", "Rome"));
        // There is no Visit schema yet, so only the automatic _id_ index exists.
        assertEquals(Set.of("_id_"), indexNames("visits"));

        register("proto", entity("Visit", new IndexDescriptor("byCity", List.of("city"))));
        assertEquals(Set.of("_id_", "Visit_byCity"), indexNames("visits"));
    }

    @Test
    void schemaOfAnotherTypeChangesNothing() {
        storageManager.getCacheWithDataFormat("flights", Document.class, "Flight").put("1", new Document("code", "AZ1"));
        // The json schema is rejected, so neither the indexes map nor the collection changes.
        register("json", entity("Flight", new IndexDescriptor("byCode", List.of("code"))));

        assertEquals(Set.of("_id_"), indexNames("flights"));
        assertEquals(null, indexManager.getIndexes().get("Flight"));
    }

    @Test
    void indexAttributesAreWrittenUnderThePrefix() {
        // The caller supplies the dot in the prefix, and the keys keep list order.
        IndexModel model = indexManager.createIndex(new IndexDescriptor("byPlace", List.of("city", "country")), "traveller.", "Trip").get();
        assertEquals("{\"traveller.city\": 1, \"traveller.country\": 1}", model.getKeys().toBsonDocument().toJson());
        assertEquals("Trip_byPlace", model.getOptions().getName());
    }
}
