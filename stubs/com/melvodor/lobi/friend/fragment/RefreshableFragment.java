/*
 * Stand-in for the chat SDK's page that its screen can tell to reload.
 */
package com.melvodor.lobi.friend.fragment;

import android.support.v4.app.Fragment;

public abstract class RefreshableFragment extends Fragment {
    public abstract void refresh();
}
