/*
 * Forwards app-link parameters unchanged to a Unity game object's method, both fixed when the
 * listener is registered.
 */
package com.melvodor.lobi.sdk.chat.unity;

import com.melvodor.lobi.sdk.chat.LobiChat;
import com.melvodor.lobi.sdk.utils.UnityUtils;

final class UnityAppLinkCallback implements LobiChat.AppLinkCallback {
    final String gameObjectName;
    final String methodName;

    UnityAppLinkCallback(String gameObjectName, String methodName) {
        this.gameObjectName = gameObjectName;
        this.methodName = methodName;
    }

    @Override
    public void onAppLink(String params) {
        // No status wrapping is added; the params are the whole message.
        UnityUtils.unitySendMessage(gameObjectName, methodName, params);
    }
}
