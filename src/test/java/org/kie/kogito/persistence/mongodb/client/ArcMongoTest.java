/*
 * Starts an in-memory Mongo server before each test class and stops it after, with the ArC
 * container started in between so that its beans connect to that server.
 */
package org.kie.kogito.persistence.mongodb.client;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import io.quarkus.arc.Arc;

/**
 * Runs each test class in a started ArC container whose MongoClientManager points at
 * mongo-java-server, an in-memory stand-in for a MongoDB server, on a loopback port.
 */
public abstract class ArcMongoTest {

    private static MongoServer server;

    /** Starts the server and the container; the example uses it too. */
    public static MongoServer start() {
        MongoServer mongoServer = new MongoServer(new MemoryBackend());
        // The property is set before Arc.initialize because the client manager reads it when it
        // opens.
        System.setProperty("quarkus.mongodb.connection-string", mongoServer.bindAndGetConnectionString());
        Arc.initialize();
        return mongoServer;
    }

    @BeforeAll
    static void startContainer() {
        server = start();
    }

    @AfterAll
    static void stopContainer() {
        // The container shuts down first, so its clients close while the server is still running.
        Arc.shutdown();
        server.shutdown();
    }
}
