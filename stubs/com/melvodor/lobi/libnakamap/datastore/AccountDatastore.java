/*
 * Stand-in for the chat SDK's account store: its one default user and the account's values.
 */
package com.melvodor.lobi.libnakamap.datastore;

import com.melvodor.lobi.libnakamap.value.UserValue;

import java.util.HashMap;
import java.util.Map;

public class AccountDatastore {
    private static final UserValue sCurrentUser = new UserValue(true);
    private static final Map<String, Object> sValues = new HashMap<String, Object>();

    public static UserValue getCurrentUser() {
        return sCurrentUser;
    }

    public static Object getValue(String key) {
        return sValues.get(key);
    }

    public static void setValue(String key, Object value) {
        sValues.put(key, value);
    }
}
