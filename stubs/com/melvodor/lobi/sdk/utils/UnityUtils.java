/*
 * Stand-in for the chat SDK's Unity helpers: builds the messages that the bridge sends and hands
 * them to UnityPlayer.UnitySendMessage.
 */
package com.melvodor.lobi.sdk.utils;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityUtils {
    /** The SDK takes its Context from Unity's activity, so that must be running. */
    public static void checkSetup() {
        if (UnityPlayer.currentActivity == null) {
            throw new IllegalStateException("UnityPlayer.currentActivity is not set");
        }
    }

    public static String defaultSuccessMessage(String apiName, int statusCode) {
        return successMessage(apiName, statusCode, null);
    }

    public static String successMessage(String apiName, int statusCode, JSONObject response) {
        return message(apiName, statusCode, "result", response);
    }

    public static String errorMessage(String apiName, int statusCode, JSONObject response) {
        return message(apiName, statusCode, "error", response);
    }

    private static String message(String apiName, int statusCode, String key, JSONObject response) {
        try {
            // A null response leaves its key out.
            return new JSONObject().put("api_name", apiName).put("status_code", statusCode).put(key, response).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void unitySendMessage(String gameObjectName, String methodName, String message) {
        UnityPlayer.UnitySendMessage(gameObjectName, methodName, message);
    }
}
