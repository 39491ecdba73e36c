/*
 * Creates MongoStorageManager and sets its two injected fields by container lookup, because an
 * instance made with new gets no injection.
 */
package org.kie.kogito.persistence.mongodb.storage;

import javax.enterprise.context.spi.CreationalContext;

import org.kie.kogito.persistence.mongodb.client.ApplicationScopedBean;
import org.kie.kogito.persistence.mongodb.client.MongoClientManager;
import org.kie.kogito.persistence.mongodb.index.IndexManager;

import io.quarkus.arc.Arc;

/**
 * The ArC bean of MongoStorageManager: injects MongoClientManager and IndexManager.
 */
public class MongoStorageManager_Bean extends ApplicationScopedBean<MongoStorageManager> {

    public MongoStorageManager_Bean() {
        super(MongoStorageManager.class);
    }

    @Override
    protected MongoStorageManager newProxy() {
        return new MongoStorageManager_ClientProxy(this);
    }

    @Override
    public MongoStorageManager create(CreationalContext<MongoStorageManager> creationalContext) {
        // The manager holds no other state, so it needs no open or close step.
        MongoStorageManager manager = new MongoStorageManager();
        manager.mongoClientManager = Arc.container().instance(MongoClientManager.class).get();
        // Both dependencies must be in the ComponentsProvider list for these lookups to succeed.
        manager.indexManager = Arc.container().instance(IndexManager.class).get();
        return manager;
    }
}
