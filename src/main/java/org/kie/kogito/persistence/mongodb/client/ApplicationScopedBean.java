/*
 * Supplies the ArC bean plumbing the *_Bean classes share: each subclass gives the bean class, a
 * proxy factory and create, and get hands every caller the same proxy, made on first use. The
 * bean's types are only its exact class and Object.
 */
package org.kie.kogito.persistence.mongodb.client;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

import io.quarkus.arc.InjectableBean;

/**
 * What the *_Bean classes share: an application-scoped bean of one class, with the default
 * qualifiers, whose references are its one client proxy.
 */
public abstract class ApplicationScopedBean<T> implements InjectableBean<T> {

    private final Class<T> beanClass;
    /**
     * Null until the first get, then fixed for the bean's life.
     */
    private T proxy;

    protected ApplicationScopedBean(Class<T> beanClass) {
        this.beanClass = beanClass;
    }

    /** Makes the client proxy; called once, when the container is running. */
    protected abstract T newProxy();

    @Override
    public synchronized T get(CreationalContext<T> creationalContext) {
        if (proxy == null) {
            proxy = newProxy();
        }
        return proxy;
    }

    @Override
    public String getIdentifier() {
        return getClass().getName();
    }

    @Override
    public Class<? extends Annotation> getScope() {
        return ApplicationScoped.class;
    }

    @Override
    public Set<Type> getTypes() {
        return Set.of(beanClass, Object.class);
    }

    @Override
    public Class<?> getBeanClass() {
        return beanClass;
    }
}
