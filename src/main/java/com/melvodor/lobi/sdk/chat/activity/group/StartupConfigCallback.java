/*
 * Callback for an asynchronous AccountDatastore string read. onResponse finds the banner in the
 * activity's layout, then sets the value as its text and shows it, or hides it when the value is
 * null.
 */
package com.melvodor.lobi.sdk.chat.activity.group;

import android.view.View;
import android.widget.TextView;

import com.melvodor.lobi.libnakamap.datastore.AccountDatastoreAsync;
import com.melvodor.lobi.sdk.chat.R;

/**
 * With a stored startup config the game-page banner shows it; without one the banner is hidden.
 */
final class StartupConfigCallback implements AccountDatastoreAsync.Callback<String> {
    final GroupListActivity activity;

    StartupConfigCallback(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String startupConfig) {
        // The activity's layout must contain this id, or banner is null and the calls below throw.
        final TextView banner = activity.findViewById(R.id.lobi_game_page_banner);

        if (startupConfig != null) {
            banner.setText(startupConfig);
            banner.setVisibility(View.VISIBLE);
        } else {
            banner.setVisibility(View.GONE);
        }
    }
}
