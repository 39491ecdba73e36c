/*
 * Wraps collections of the client manager's database in MongoStorage objects and builds a new
 * wrapper on each call instead of caching one. getCacheWithDataFormat also maps the collection to
 * an entity in IndexManager, so the collection gets that entity's indexes.
 */
package org.kie.kogito.persistence.mongodb.storage;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.bson.Document;
import org.kie.kogito.persistence.api.Storage;
import org.kie.kogito.persistence.mongodb.client.MongoClientManager;
import org.kie.kogito.persistence.mongodb.index.IndexCreateOrUpdateEvent;
import org.kie.kogito.persistence.mongodb.index.IndexManager;

/**
 * Hands out storages, one for each collection name.
 */
@ApplicationScoped
public class MongoStorageManager {

    @Inject
    MongoClientManager mongoClientManager;

    @Inject
    IndexManager indexManager;

    public Storage<String, Document> getCache(String name) {
        return new MongoStorage<>(mongoClientManager.getCollection(name));
    }

    public <T> Storage<String, T> getCache(String name, Class<T> type) {
        return new MongoStorage<>(mongoClientManager.getCollection(name, type));
    }

    /** A storage whose collection IndexManager gives the indexes of the entity rootType. */
    public <T> Storage<String, T> getCacheWithDataFormat(String name, Class<T> type, String rootType) {
        // The mapping is registered before the storage is returned, so if the entity's schema is
        // already known, its indexes exist before the caller's first write.
        indexManager.onIndexCreateOrUpdateEvent(new IndexCreateOrUpdateEvent(name, rootType));
        return getCache(name, type);
    }
}
