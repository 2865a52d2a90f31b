/*
 * Supplies PageCollection instances for dependency injection through the no-argument constructor;
 * each get call creates a new collection, while the factory itself is one shared instance.
 */
package com.sollario.reader_sdk.component.object.content;

import dagger.internal.Factory;

public final class PageCollection_Factory implements Factory<PageCollection> {

    @Override
    public PageCollection get() {
        return newInstance();
    }

    public static PageCollection_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PageCollection newInstance() {
        return new PageCollection();
    }

    /**
     * The holder defers creating the shared factory until create first touches it, and class
     * initialisation makes that creation happen only once.
     */
    private static final class InstanceHolder {
        private static final PageCollection_Factory INSTANCE = new PageCollection_Factory();
    }
}
