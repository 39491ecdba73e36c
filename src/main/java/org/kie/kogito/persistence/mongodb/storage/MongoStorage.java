/*
 * Maps Storage onto one typed MongoDB collection: put upserts by _id, get reads one document by
 * _id, and query wraps the same collection.
 */
package org.kie.kogito.persistence.mongodb.storage;

import static com.mongodb.client.model.Filters.eq;

import org.kie.kogito.persistence.api.Storage;
import org.kie.kogito.persistence.api.query.Query;
import org.kie.kogito.persistence.mongodb.query.MongoQuery;

import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.FindOneAndReplaceOptions;

/**
 * A storage over one collection, each value stored under _id = key.
 */
public class MongoStorage<V> implements Storage<String, V> {

    private final MongoCollection<V> collection;

    public MongoStorage(MongoCollection<V> collection) {
        this.collection = collection;
    }

    @Override
    public V put(String key, V value) {
        // upsert(true) inserts when no document has the key, and the driver returns the document
        // as it was before, so a first put returns null.
        return collection.findOneAndReplace(eq("_id", key), value, new FindOneAndReplaceOptions().upsert(true));
    }

    @Override
    public V get(String key) {
        // first() gives null when no document has the key.
        return collection.find(eq("_id", key)).first();
    }

    @Override
    public Query<V> query() {
        return new MongoQuery<>(collection);
    }
}
