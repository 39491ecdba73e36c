/*
 * Acts as a Quarkus ArC client proxy for a MongoClientManager bean. Callers hold this object, and
 * each collection lookup or toString call is forwarded to the instance that the bean's scope
 * context holds. arc$delegate resolves that instance on every call, and every overridden method
 * routes through it.
 */
package org.kie.kogito.persistence.mongodb.client;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

public class MongoClientManager_ClientProxy extends org.kie.kogito.persistence.mongodb.client.MongoClientManager implements ClientProxy {

    private final MongoClientManager_Bean bean;
    private final InjectableContext context;

    public MongoClientManager_ClientProxy(MongoClientManager_Bean bean) {
        this.bean = bean;
        // The context is looked up once here, so the scope must have an active context when the
        // proxy is built; the instance inside it is still fetched on each call.
        this.context = Arc.container().getActiveContext(bean.getScope());
    }

    private MongoClientManager arc$delegate() {
        Object instance = context.get(bean);
        if (instance != null)
        {
            return (MongoClientManager) instance;
        }
        // Reached when the context has no instance yet; the get overload that takes a creational
        // context asks the context to create one for this bean.
        CreationalContextImpl<MongoClientManager> creationalContext = new CreationalContextImpl(bean);
        instance = context.get(bean, creationalContext);

        return (MongoClientManager) instance;
    }

    public Object arc_contextualInstance() {
        return arc$delegate();
    }

    public InjectableBean arc_bean() {
        return bean;
    }

    /**
     * bean is null while the superclass constructor runs, because the field is assigned
     * afterwards; a call made then uses the inherited method rather than the delegate.
     */
    public com.mongodb.client.MongoCollection getCollection(java.lang.String arg0, java.lang.Class arg1) {
        if (bean != null) {
            return arc$delegate().getCollection(arg0, arg1);
        } else {
            return super.getCollection(arg0, arg1);
        }
    }

    public com.mongodb.reactivestreams.client.MongoCollection getReactiveCollection(java.lang.String arg0) {
        if (bean != null) {
            return arc$delegate().getReactiveCollection(arg0);
        } else {
            return super.getReactiveCollection(arg0);
        }
    }

    public java.lang.String toString() {
        if (bean != null) {
            return arc$delegate().toString();
        } else {
            return super.toString();
        }
    }

    public com.mongodb.client.MongoCollection getCollection(java.lang.String arg0) {
        if (bean != null) {
            return arc$delegate().getCollection(arg0);
        } else {
            return super.getCollection(arg0);
        }
    }

    public com.mongodb.reactivestreams.client.MongoCollection getReactiveCollection(java.lang.String arg0, java.lang.Class arg1) {
        if (bean != null) {
            return arc$delegate().getReactiveCollection(arg0, arg1);
        } else {
            return super.getReactiveCollection(arg0, arg1);
        }
    }
}
