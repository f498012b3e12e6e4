/*
 * When a game profile is tapped, sends that profile's external ID unchanged to a Unity game
 * object's method fixed at construction.
 */
package com.melvodor.lobi.sdk.chat.unity;

import com.melvodor.lobi.sdk.chat.LobiChat;
import com.melvodor.lobi.sdk.utils.UnityUtils;

final class UnityGameProfileCallback implements LobiChat.GameProfileCallback {

    final String gameObjectName;
    final String methodName;
    
    UnityGameProfileCallback(String gameObjectName, String methodName) {
        this.gameObjectName = gameObjectName;
        this.methodName = methodName;
    }

    @Override
    public void onClickGameProfile(String externalId) {
        // Sends the raw ID only, with no success or error wrapping.
        UnityUtils.unitySendMessage(gameObjectName, methodName, externalId);
    }
}
