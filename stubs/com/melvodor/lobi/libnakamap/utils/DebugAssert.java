/*
 * Stand-in for the chat SDK's debug assertions.
 */
package com.melvodor.lobi.libnakamap.utils;

public class DebugAssert {
    public static void assertNotNull(Object object) {
        if (object == null) {
            throw new AssertionError("null");
        }
    }
}
