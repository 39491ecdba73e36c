/*
 * Forwards MongoStorageManager storage lookups to the contextual instance held by the bean's
 * active scope context. Lookups can be made by name, by name and type, or with a data format.
 * arc$delegate resolves that instance on every call and creates it through the context if it is
 * absent, and the returned Storage comes straight from it.
 */
package org.kie.kogito.persistence.mongodb.storage;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

public class MongoStorageManager_ClientProxy extends org.kie.kogito.persistence.mongodb.storage.MongoStorageManager implements ClientProxy {

    private final MongoStorageManager_Bean bean;
    private final InjectableContext context;

    public MongoStorageManager_ClientProxy(MongoStorageManager_Bean bean) {
        this.bean = bean;
        // Requires an active context for the bean's scope at construction time; a null bean would
        // already fail here when getScope is called.
        this.context = Arc.container().getActiveContext(bean.getScope());
    }

    private MongoStorageManager arc$delegate() {
        Object instance = context.get(bean);
        if (instance != null)
        {
            return (MongoStorageManager) instance;
        }
        CreationalContextImpl<MongoStorageManager> creationalContext = new CreationalContextImpl(bean);
        instance = context.get(bean, creationalContext);

        return (MongoStorageManager) instance;
    }

    public Object arc_contextualInstance() {
        return arc$delegate();
    }

    public InjectableBean arc_bean() {
        return bean;
    }

    public org.kie.kogito.persistence.api.Storage getCache(java.lang.String arg0) {
        if (bean != null) {
            return arc$delegate().getCache(arg0);
        } else {
            return super.getCache(arg0);
        }
    }

    public java.lang.String toString() {
        if (bean != null) {
            return arc$delegate().toString();
        } else {
            return super.toString();
        }
    }

    /**
     * Both getCache overloads follow the same rule: the delegate answers when bean is set, and the
     * inherited method answers while bean is still null during superclass construction.
     */
    public org.kie.kogito.persistence.api.Storage getCache(java.lang.String arg0, java.lang.Class arg1) {
        if (bean != null) {
            return arc$delegate().getCache(arg0, arg1);
        } else {
            return super.getCache(arg0, arg1);
        }
    }

    public org.kie.kogito.persistence.api.Storage getCacheWithDataFormat(java.lang.String arg0, java.lang.Class arg1, java.lang.String arg2) {
        if (bean != null) {
            return arc$delegate().getCacheWithDataFormat(arg0, arg1, arg2);
        } else {
            return super.getCacheWithDataFormat(arg0, arg1, arg2);
        }
    }
}
