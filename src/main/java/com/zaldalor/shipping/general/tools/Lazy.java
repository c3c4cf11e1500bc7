/*
 * Defers building a value until the first getValue() call and then caches it, using double-checked
 * locking on a private lock object. The volatile field lets threads that read outside the lock see
 * a fully assigned reference.
 */
package com.zaldalor.shipping.general.tools;

public class Lazy<TType> {

    private final Object syncRoot = new Object();

    private Factory<TType> factory;

    private volatile TType value;


    public Lazy(Factory<TType> factory) {
        this.factory = factory;
    }


    /**
     * A null result from the factory is not cached, so the factory runs again on the next call.
     */
    public TType getValue() {

        if (this.value == null) {
            synchronized (this.syncRoot) {
                if (this.value != null)
                    return this.value;

                this.value = this.factory.create();
            }
        }

        return this.value;
    }


    /**
     * Static helper so the type argument can be inferred from the factory.
     */
    public static <TType> Lazy<TType> create(Factory<TType> factory) {
        return new Lazy<>(factory);
    }

    public interface Factory<TType> {
        TType create();
    }

}
