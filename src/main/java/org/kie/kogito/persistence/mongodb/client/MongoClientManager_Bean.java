/*
 * Creates the contextual MongoClientManager and opens its clients before anyone can use it, then
 * closes them when the container destroys it.
 */
package org.kie.kogito.persistence.mongodb.client;

import javax.enterprise.context.spi.CreationalContext;

/**
 * The ArC bean of MongoClientManager: opens the clients on creation and closes them on destruction.
 */
public class MongoClientManager_Bean extends ApplicationScopedBean<MongoClientManager> {

    public MongoClientManager_Bean() {
        super(MongoClientManager.class);
    }

    @Override
    protected MongoClientManager newProxy() {
        // Callers receive this proxy from get, while create returns the real instance.
        return new MongoClientManager_ClientProxy(this);
    }

    @Override
    public MongoClientManager create(CreationalContext<MongoClientManager> creationalContext) {
        MongoClientManager manager = new MongoClientManager();
        // open runs on the contextual instance here, so the proxy itself never opens clients.
        manager.open();
        return manager;
    }

    @Override
    public void destroy(MongoClientManager instance, CreationalContext<MongoClientManager> creationalContext) {
        instance.close();
        creationalContext.release();
    }
}
