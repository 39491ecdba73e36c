/*
 * Makes IndexSchemaAcceptor callers go through the bean's scope context: accept and toString are
 * sent to the contextual instance that arc$delegate obtains, which the context creates on first
 * use when it has none.
 */
package org.kie.kogito.persistence.mongodb.index;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

public class IndexSchemaAcceptor_ClientProxy extends org.kie.kogito.persistence.mongodb.index.IndexSchemaAcceptor implements ClientProxy {

    private final IndexSchemaAcceptor_Bean bean;
    private final InjectableContext context;

    public IndexSchemaAcceptor_ClientProxy(IndexSchemaAcceptor_Bean bean) {
        this.bean = bean;
        this.context = Arc.container().getActiveContext(bean.getScope());
    }

    /**
     * Returns the instance already in the context, or creates one through a fresh
     * CreationalContextImpl when the first lookup yields null.
     */
    private IndexSchemaAcceptor arc$delegate() {
        Object instance = context.get(bean);
        if (instance != null)
        {
            return (IndexSchemaAcceptor) instance;
        }
        CreationalContextImpl<IndexSchemaAcceptor> creationalContext = new CreationalContextImpl(bean);
        instance = context.get(bean, creationalContext);

        return (IndexSchemaAcceptor) instance;
    }

    public Object arc_contextualInstance() {
        return arc$delegate();
    }

    public InjectableBean arc_bean() {
        return bean;
    }

    public java.lang.String toString() {
        if (bean != null) {
            return arc$delegate().toString();
        } else {
            return super.toString();
        }
    }

    /**
     * The schema decision is made by the resolved instance; the inherited accept runs instead when
     * bean is still unset, as during superclass construction.
     */
    public boolean accept(org.kie.kogito.persistence.api.schema.SchemaType arg0) {
        if (bean != null) {
            return arc$delegate().accept(arg0);
        } else {
            return super.accept(arg0);
        }
    }
}
