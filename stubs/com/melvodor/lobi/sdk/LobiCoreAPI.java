/*
 * Stand-in for the chat SDK's core API: only the callback through which every call answers.
 */
package com.melvodor.lobi.sdk;

import org.json.JSONObject;

public class LobiCoreAPI {
    public interface APICallback {
        void onResult(int statusCode, JSONObject response);
    }
}
