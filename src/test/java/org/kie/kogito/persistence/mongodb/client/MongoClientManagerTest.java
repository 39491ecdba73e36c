/*
 * Checks that the manager handed out is the client proxy and that one stored document can be read
 * as a Document, as a Traveller through the POJO codecs and through the reactive client.
 */
package org.kie.kogito.persistence.mongodb.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;

import org.bson.Document;
import org.junit.jupiter.api.Test;
import org.kie.kogito.persistence.mongodb.storage.Traveller;

import io.quarkus.arc.Arc;
import io.smallrye.mutiny.Uni;

class MongoClientManagerTest extends ArcMongoTest {

    @Test
    void writesAndReadsSyncTypedAndReactive() {
        MongoClientManager manager = Arc.container().instance(MongoClientManager.class).get();
        assertTrue(manager instanceof MongoClientManager_ClientProxy);
        manager.getCollection("clients").insertOne(new Document("_id", "1").append("name", "Ada").append("age", 36));

        // The stored _id of 1 arrives in Traveller.id, so the POJO codecs map the id property to
        // _id.
        Traveller typed = manager.getCollection("clients", Traveller.class).find().first();
        assertEquals("1", typed.id);
        assertEquals("Ada", typed.name);
        assertEquals(36, typed.age);

        // The reactive publisher is awaited through Mutiny with a ten-second limit, so a hang
        // fails the test.
        Document reactive = Uni.createFrom().publisher(manager.getReactiveCollection("clients").find().first()).await().atMost(Duration.ofSeconds(10));
        assertEquals("Ada", reactive.getString("name"));
    }
}
