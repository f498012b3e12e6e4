/*
 * Stand-in for the chat SDK's cache: the in-memory chat service keeps nothing to write out.
 */
package com.melvodor.lobi.libnakamap.cache;

public class CacheManager {
    public static void startSyncCache() {
    }
}
