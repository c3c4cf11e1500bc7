/*
 * Tests Slot, a bay, stack and tier triple. It covers parsing from one spaced string or separate
 * parts, two-digit printing with "__" for missing or unparsable parts, and the limits of isValid.
 */
package com.zaldalor.shipping.general.tools.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SlotTest {

    @Test
    public void parsesPrintsAndValidatesABayStackTierSlot() {
        Slot slot = new Slot("12 4 82");

        assertEquals(Integer.valueOf(12), slot.getBay());
        // Stack 4 is printed zero-padded as "04".
        assertEquals("12 04 82", slot.convertToString());
        assertTrue(slot.isValid());
    }

    @Test
    public void missingAndUnparsablePartsPrintAsPlaceholders() {
        assertEquals("05 __ __", new Slot("5").convertToString());
        // "x" cannot be parsed, so the stack prints as "__" while tier 4 still prints "04".
        assertEquals("12 __ 04", new Slot("12 x 4").convertToString());
        assertEquals("__ 03 __", new Slot("__", "3", "").convertToString());
        assertEquals("", new Slot(null, 1, 2).getBayToString());
        // An empty string gives a null printout, while a null string gives an empty slot.
        assertNull(new Slot("").convertToString());
        assertTrue(new Slot((String) null).isEmpty());
    }

    @Test
    public void validatesEdgeValues() {
        // Valid cases: bay 1 and 99, stack 0 and 22, tier 2, 22, 70 and 98, and the full triple 99
        // 99 99.
        assertTrue(new Slot(1, 0, 2).isValid());
        assertTrue(new Slot(99, 22, 22).isValid());
        assertTrue(new Slot(1, 0, 70).isValid());
        assertTrue(new Slot(1, 0, 98).isValid());
        assertTrue(new Slot(99, 99, 99).isValid());

        // Invalid cases: bay 0 or 100, stack -1 or 23, tier 3, 24, 68, 100 or null, and stack 99
        // with tier 98.
        assertFalse(new Slot(0, 0, 2).isValid());
        assertFalse(new Slot(100, 0, 2).isValid());
        assertFalse(new Slot(1, -1, 2).isValid());
        assertFalse(new Slot(1, 23, 2).isValid());
        assertFalse(new Slot(1, 0, 24).isValid());
        assertFalse(new Slot(1, 0, 68).isValid());
        assertFalse(new Slot(1, 0, 100).isValid());
        assertFalse(new Slot(1, 0, 3).isValid());
        assertFalse(new Slot(1, 0, null).isValid());
        assertFalse(new Slot(99, 99, 98).isValid());
    }
}
