/*
 * Stand-in for the chat SDK's tutorial flags, kept for the app while it runs.
 */
package com.melvodor.lobi.libnakamap.utils;

import java.util.HashSet;
import java.util.Set;

public class TutorialUtil {
    private static final Set<String> sShown = new HashSet<String>();

    public static boolean getIsShown(String key) {
        return sShown.contains(key);
    }

    public static void setIsShown(String key) {
        sShown.add(key);
    }

    public static boolean getIsShownForNewUser(String key) {
        return getIsShown(key);
    }
}
