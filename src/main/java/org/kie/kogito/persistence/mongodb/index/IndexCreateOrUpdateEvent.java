/*
 * Carries a collection-to-entity mapping into IndexManager.onIndexCreateOrUpdateEvent;
 * MongoStorageManager.getCacheWithDataFormat builds one from its name and rootType arguments.
 */
package org.kie.kogito.persistence.mongodb.index;

/**
 * Tells that a collection holds the entity whose indexes are named by index.
 */
public class IndexCreateOrUpdateEvent {

    private final String collection;
    private final String index;

    public IndexCreateOrUpdateEvent(String collection, String index) {
        this.collection = collection;
        this.index = index;
    }

    public String getCollection() {
        return collection;
    }

    public String getIndex() {
        return index;
    }
}
