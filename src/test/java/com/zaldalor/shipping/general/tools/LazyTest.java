/*
 * Tests Lazy: the factory runs on the first getValue and a non-null result is cached for later
 * calls. A null result is not cached, so each call retries until a value appears.
 */
package com.zaldalor.shipping.general.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class LazyTest {

    @Test
    public void createsTheValueOnce() {
        AtomicInteger calls = new AtomicInteger();
        Lazy<String> lazy = Lazy.create(() -> "value" + calls.incrementAndGet());

        assertEquals("value1", lazy.getValue());
        assertEquals("value1", lazy.getValue());
        assertEquals(1, calls.get());
    }

    @Test
    public void callsTheFactoryAgainWhileItReturnsNull() {
        AtomicInteger calls = new AtomicInteger();
        // The factory returns null on calls 1 and 2 and "ready" on call 3. The fourth getValue
        // uses the cache, so the count stays at 3.
        Lazy<String> lazy = Lazy.create(() -> calls.incrementAndGet() < 3 ? null : "ready");

        assertNull(lazy.getValue());
        assertNull(lazy.getValue());
        assertEquals("ready", lazy.getValue());
        assertEquals("ready", lazy.getValue());
        assertEquals(3, calls.get());
    }
}
