/*
 * Opens one synchronous and one reactive-streams MongoDB client from the same settings and hands
 * out collections of a single database from either. Its bean calls open once on creation and close
 * on destruction. The system properties are read only in open, so they must be set before the bean
 * is first created, and later changes are not seen. Collections can hold raw Documents or any
 * class through the POJO codecs.
 */
package org.kie.kogito.persistence.mongodb.client;

import static org.bson.codecs.configuration.CodecRegistries.fromProviders;
import static org.bson.codecs.configuration.CodecRegistries.fromRegistries;

import javax.enterprise.context.ApplicationScoped;

import org.bson.Document;
import org.bson.codecs.pojo.PojoCodecProvider;

import com.mongodb.ConnectionString;
import com.mongodb.MongoClientSettings;
import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;
import com.mongodb.client.MongoCollection;

/**
 * Holds one sync and one reactive-streams client for the server that the system property
 * quarkus.mongodb.connection-string names, and hands out the collections of the database that
 * quarkus.mongodb.database names. Both clients encode plain Java objects through POJO codecs.
 */
@ApplicationScoped
public class MongoClientManager {

    private MongoClient client;
    private com.mongodb.reactivestreams.client.MongoClient reactiveClient;
    /**
     * Read once in open; every getCollection call resolves the database by this name.
     */
    private String database;

    /** Opens the clients; the bean calls it once on the contextual instance, never on the proxy. */
    void open() {
        MongoClientSettings settings = MongoClientSettings.builder()
                .applyConnectionString(new ConnectionString(System.getProperty("quarkus.mongodb.connection-string", "mongodb://localhost:27017")))
                .codecRegistry(fromRegistries(MongoClientSettings.getDefaultCodecRegistry(), fromProviders(PojoCodecProvider.builder().automatic(true).build())))
                .build();
        database = System.getProperty("quarkus.mongodb.database", "persistence");
        client = MongoClients.create(settings);
        reactiveClient = com.mongodb.reactivestreams.client.MongoClients.create(settings);
    }

    void close() {
        // Both clients are closed here, and nothing in this class reopens them.
        client.close();
        reactiveClient.close();
    }

    public MongoCollection<Document> getCollection(String name) {
        return client.getDatabase(database).getCollection(name);
    }

    public <T> MongoCollection<T> getCollection(String name, Class<T> type) {
        return client.getDatabase(database).getCollection(name, type);
    }

    public com.mongodb.reactivestreams.client.MongoCollection<Document> getReactiveCollection(String name) {
        return reactiveClient.getDatabase(database).getCollection(name);
    }

    public <T> com.mongodb.reactivestreams.client.MongoCollection<T> getReactiveCollection(String name, Class<T> type) {
        return reactiveClient.getDatabase(database).getCollection(name, type);
    }
}
