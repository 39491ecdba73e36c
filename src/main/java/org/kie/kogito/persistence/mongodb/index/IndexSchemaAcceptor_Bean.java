/*
 * Registers IndexSchemaAcceptor as an application-scoped bean; create needs no wiring because the
 * class has no fields to inject.
 */
package org.kie.kogito.persistence.mongodb.index;

import javax.enterprise.context.spi.CreationalContext;

import org.kie.kogito.persistence.mongodb.client.ApplicationScopedBean;

/**
 * The ArC bean of IndexSchemaAcceptor.
 */
public class IndexSchemaAcceptor_Bean extends ApplicationScopedBean<IndexSchemaAcceptor> {

    public IndexSchemaAcceptor_Bean() {
        super(IndexSchemaAcceptor.class);
    }

    @Override
    protected IndexSchemaAcceptor newProxy() {
        return new IndexSchemaAcceptor_ClientProxy(this);
    }

    @Override
    public IndexSchemaAcceptor create(CreationalContext<IndexSchemaAcceptor> creationalContext) {
        // The class is stateless, so every created instance behaves the same.
        return new IndexSchemaAcceptor();
    }
}
