/*
 * Stand-in for the chat SDK's action bar: a row holding the layout's title first, then its
 * buttons. The notifications button shows how many groups have unread chats and lists them.
 */
package com.melvodor.lobi.libnakamap.components;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvodor.lobi.libnakamap.utils.NotificationUtil.NotificationSDKType;
import com.melvodor.lobi.sdk.LobiCoreAPI.APICallback;
import com.melvodor.lobi.sdk.chat.LobiChatAPI;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActionBar extends LinearLayout {
    private TextButton mNotifications;
    private String[] mUnreadGroups = new String[0];

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getContent() {
        return getChildAt(0);
    }

    public void addActionBarButtonWithSeparator(View button) {
        View separator = new View(getContext());
        separator.setBackgroundColor(Color.GRAY);
        addView(separator, new LayoutParams(1, LayoutParams.MATCH_PARENT));
        addView(button);
    }

    public void removeAllActionBarButton() {
        removeViews(1, getChildCount() - 1);
    }

    public TextButton setupNotifications(NotificationSDKType type) {
        mNotifications = new TextButton(getContext());
        mNotifications.setText("0");
        mNotifications.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                new AlertDialog.Builder(getContext()).setTitle("Unread").setItems(mUnreadGroups, null).show();
            }
        });
        addActionBarButtonWithSeparator(mNotifications);
        return mNotifications;
    }

    public void getNotifications(NotificationSDKType type, APICallback callback) {
        LobiChatAPI.getUnreadGroupCount(new APICallback() {
            public void onResult(int statusCode, JSONObject response) {
                JSONArray groups = response.optJSONArray("groups");
                mUnreadGroups = new String[groups.length()];
                for (int i = 0; i < mUnreadGroups.length; i++) {
                    mUnreadGroups[i] = groups.optString(i);
                }
                mNotifications.setText(String.valueOf(mUnreadGroups.length));
            }
        });
    }

    public static class TitleOnlyContent extends TextView {
        public TitleOnlyContent(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    public static class TextButton extends android.widget.Button {
        public TextButton(Context context) {
            super(context);
        }
    }

    /** Shows its icon, and on it the string named like the icon. */
    public static class Button extends android.widget.Button {
        public Button(Context context) {
            super(context);
        }

        public void setIconImage(int id) {
            setBackgroundResource(id);
            setTextColor(Color.WHITE);
            setText(getResources().getIdentifier(getResources().getResourceEntryName(id), "string",
                    getResources().getResourcePackageName(id)));
        }
    }
}
