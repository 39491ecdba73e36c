/*
 * Tests that Mongo-backed storage replaces values on put and returns the value that was replaced,
 * or null when the key is new. It covers both a raw Document cache and a cache typed to Traveller.
 * The storage manager is looked up from the Arc container, which is prepared by the ArcMongoTest
 * setup.
 */
package org.kie.kogito.persistence.mongodb.storage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.bson.Document;
import org.junit.jupiter.api.Test;
import org.kie.kogito.persistence.api.Storage;
import org.kie.kogito.persistence.mongodb.client.ArcMongoTest;

import io.quarkus.arc.Arc;

class MongoStorageTest extends ArcMongoTest {

    @Test
    void putReplacesValuesAndReturnsTheReplacedOne() {
        MongoStorageManager storageManager = Arc.container().instance(MongoStorageManager.class).get();
        Storage<String, Document> documents = storageManager.getCache("documents");
        assertNull(documents.put("1", new Document("name", "Ada")));
        assertEquals("Ada", documents.put("1", new Document("name", "Alan")).getString("name"));
        // The document read back carries the key as _id next to the replacing name, so get returns
        // the stored form rather than the object that was put.
        assertEquals(new Document("_id", "1").append("name", "Alan"), documents.get("1"));
        assertNull(documents.get("2"));

        Storage<String, Traveller> travellers = storageManager.getCache("travellers", Traveller.class);
        assertNull(travellers.put("1", new Traveller("1", "Ada", 36, List.of())));
        // The returned Traveller is the replaced one, so its name is the earlier "Ada"; the later
        // read of age 41 confirms the replacement.
        assertEquals("Ada", travellers.put("1", new Traveller("1", "Alan", 41, List.of())).name);
        assertEquals(41, travellers.get("1").age);
    }
}
