/*
 * Stand-in for the chat SDK's account store read through callbacks: answers at once from
 * AccountDatastore.
 */
package com.melvodor.lobi.libnakamap.datastore;

public class AccountDatastoreAsync {
    public interface Callback<T> {
        void onResponse(T value);
    }

    @SuppressWarnings("unchecked")
    public static <T> void getValue(String key, Callback<T> callback) {
        callback.onResponse((T) AccountDatastore.getValue(key));
    }
}
