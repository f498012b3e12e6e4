/*
 * Reports an API call's result to Unity as one message. Status 0 becomes UnityUtils' default
 * success text, which carries only apiName and the status and none of the response; every other
 * status becomes error text built from the response.
 */
package com.melvodor.lobi.sdk.chat.unity;

import com.melvodor.lobi.sdk.LobiCoreAPI;
import com.melvodor.lobi.sdk.utils.UnityUtils;

import org.json.JSONObject;

final class AddFriendsCallback implements LobiCoreAPI.APICallback {
    final String apiName;
    final String gameObjectName;
    final String methodName;

    AddFriendsCallback(String apiName, String gameObjectName, String methodName) {
        this.apiName = apiName;
        this.gameObjectName = gameObjectName;
        this.methodName = methodName;
    }

    @Override
    public void onResult(int statusCode, JSONObject response) {
        final String result;

        switch (statusCode) {
        case 0:
            result = UnityUtils.defaultSuccessMessage(apiName, statusCode);
            break;

        default:
            result = UnityUtils.errorMessage(apiName, statusCode, response);
            break;
        }

        // Both branches end here, so the message goes to gameObjectName.methodName on success and
        // on failure alike.
        UnityUtils.unitySendMessage(gameObjectName, methodName, result);
    }
}
