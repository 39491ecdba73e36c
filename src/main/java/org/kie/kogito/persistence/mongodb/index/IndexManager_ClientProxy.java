/*
 * Forwards every IndexManager operation to the contextual IndexManager instance resolved through
 * the bean's active scope context. This covers index creation, collection lookup and the schema
 * and index event handlers. arc$delegate returns the context's existing instance or has the
 * context create one, and each method calls that instance. The event handlers are forwarded like
 * any other call, so the handling itself runs on the resolved instance.
 */
package org.kie.kogito.persistence.mongodb.index;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

public class IndexManager_ClientProxy extends org.kie.kogito.persistence.mongodb.index.IndexManager implements ClientProxy {

    private final IndexManager_Bean bean;
    /**
     * The proxy keeps no instance of its own; every call asks this context for the current one.
     */
    private final InjectableContext context;

    public IndexManager_ClientProxy(IndexManager_Bean bean) {
        this.bean = bean;
        this.context = Arc.container().getActiveContext(bean.getScope());
    }

    /**
     * Tries the plain get first and builds a CreationalContextImpl only when that returns null, so
     * the creation path runs only when the context holds no instance for this bean.
     */
    private IndexManager arc$delegate() {
        Object instance = context.get(bean);
        if (instance != null)
        {
            return (IndexManager) instance;
        }
        CreationalContextImpl<IndexManager> creationalContext = new CreationalContextImpl(bean);
        instance = context.get(bean, creationalContext);

        return (IndexManager) instance;
    }

    /**
     * Exposes the resolved instance itself, which is the object that actually runs the forwarded
     * calls.
     */
    public Object arc_contextualInstance() {
        return arc$delegate();
    }

    public InjectableBean arc_bean() {
        return bean;
    }

    /**
     * As in every method below, a non-null bean sends the call to the delegate. bean is null while
     * the IndexManager constructor is still running, since this class assigns it afterwards, and
     * such calls run the inherited code.
     */
    public void onIndexCreateOrUpdateEvent(org.kie.kogito.persistence.mongodb.index.IndexCreateOrUpdateEvent arg0) {
        if (bean != null) {
            arc$delegate().onIndexCreateOrUpdateEvent(arg0);
        } else {
            super.onIndexCreateOrUpdateEvent(arg0);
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

    /**
     * Arguments and the returned Optional pass through unchanged in both branches.
     */
    public java.util.Optional createIndex(org.kie.kogito.persistence.api.schema.IndexDescriptor arg0, java.lang.String arg1, java.lang.String arg2) {
        if (bean != null) {
            return arc$delegate().createIndex(arg0, arg1, arg2);
        } else {
            return super.createIndex(arg0, arg1, arg2);
        }
    }

    public java.util.Map getIndexes() {
        if (bean != null) {
            return arc$delegate().getIndexes();
        } else {
            return super.getIndexes();
        }
    }

    public java.util.List createIndexForEntity(java.lang.String arg0, org.kie.kogito.persistence.api.schema.EntityIndexDescriptor arg1) {
        if (bean != null) {
            return arc$delegate().createIndexForEntity(arg0, arg1);
        } else {
            return super.createIndexForEntity(arg0, arg1);
        }
    }

    public void onSchemaRegisteredEvent(org.kie.kogito.persistence.api.schema.SchemaRegisteredEvent arg0) {
        if (bean != null) {
            arc$delegate().onSchemaRegisteredEvent(arg0);
        } else {
            super.onSchemaRegisteredEvent(arg0);
        }
    }

    public java.util.List getCollectionsWithIndex(java.lang.String arg0) {
        if (bean != null) {
            return arc$delegate().getCollectionsWithIndex(arg0);
        } else {
            return super.getCollectionsWithIndex(arg0);
        }
    }

    public void updateIndexes(java.util.Collection arg0) {
        if (bean != null) {
            arc$delegate().updateIndexes(arg0);
        } else {
            super.updateIndexes(arg0);
        }
    }

    public java.util.Map getCollectionIndexMapping() {
        if (bean != null) {
            return arc$delegate().getCollectionIndexMapping();
        } else {
            return super.getCollectionIndexMapping();
        }
    }

    public void updateCollection(com.mongodb.client.MongoCollection arg0, org.kie.kogito.persistence.api.schema.EntityIndexDescriptor arg1) {
        if (bean != null) {
            arc$delegate().updateCollection(arg0, arg1);
        } else {
            super.updateCollection(arg0, arg1);
        }
    }
}
