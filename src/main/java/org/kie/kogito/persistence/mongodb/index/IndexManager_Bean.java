/*
 * Builds IndexManager and fills its injected fields by container lookup, because an instance made
 * with new gets no injection.
 */
package org.kie.kogito.persistence.mongodb.index;

import javax.enterprise.context.spi.CreationalContext;

import org.kie.kogito.persistence.mongodb.client.ApplicationScopedBean;
import org.kie.kogito.persistence.mongodb.client.MongoClientManager;

import io.quarkus.arc.Arc;

/**
 * The ArC bean of IndexManager: injects MongoClientManager and IndexSchemaAcceptor.
 */
public class IndexManager_Bean extends ApplicationScopedBean<IndexManager> {

    public IndexManager_Bean() {
        super(IndexManager.class);
    }

    @Override
    protected IndexManager newProxy() {
        return new IndexManager_ClientProxy(this);
    }

    @Override
    public IndexManager create(CreationalContext<IndexManager> creationalContext) {
        IndexManager manager = new IndexManager();
        // Each lookup needs the dependency's bean to be registered in
        // MongoPersistence_ComponentsProvider.
        manager.mongoClientManager = Arc.container().instance(MongoClientManager.class).get();
        manager.indexSchemaAcceptor = Arc.container().instance(IndexSchemaAcceptor.class).get();
        return manager;
    }
}
