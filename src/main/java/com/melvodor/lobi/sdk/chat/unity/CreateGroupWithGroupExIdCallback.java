/*
 * Reports the result of a group create-and-join call to a Unity game object's method and, only
 * when the call succeeds, opens a chat peek for that group by its external ID.
 */
package com.melvodor.lobi.sdk.chat.unity;

import com.melvodor.lobi.sdk.LobiCoreAPI;
import com.melvodor.lobi.sdk.chat.LobiChat;
import com.melvodor.lobi.sdk.utils.UnityUtils;

import org.json.JSONObject;

final class CreateGroupWithGroupExIdCallback implements LobiCoreAPI.APICallback {
    final String groupExternalId;
    final String apiName;
    final String gameObjectName;
    final String methodName;

    CreateGroupWithGroupExIdCallback(String apiName, String gameObjectName, String methodName,
            String groupExternalId) {
        this.apiName = apiName;
        this.gameObjectName = gameObjectName;
        this.methodName = methodName;
        this.groupExternalId = groupExternalId;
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

        UnityUtils.unitySendMessage(gameObjectName, methodName, result);

        // Runs after the Unity message is sent, so the game hears of success before the chat view
        // opens; status 0 is the only success value.
        if (0 == statusCode) {
            LobiChat.peekChatWithGroupExternalId(groupExternalId);
        }
    }
}
