/*
 * Stand-in for the chat SDK's settings store: values of this run.
 */
package com.melvodor.lobi.libnakamap.datastore;

import java.util.HashMap;
import java.util.Map;

public class TransactionDatastore {
    private static final Map<String, Boolean> sValues = new HashMap<String, Boolean>();

    public static boolean getValue(String key, boolean defaultValue) {
        Boolean value = sValues.get(key);
        return value != null ? value : defaultValue;
    }

    public static void setValue(String key, boolean value) {
        sValues.put(key, value);
    }
}
