/*
 * Abstract list page that shows the strings from loadNames in a plain ListView and reloads them
 * whenever refresh is called. onCreate registers the fragment with the host GroupListActivity and
 * onDestroy unregisters it, while onCreateView builds the list and its adapter. A refresh that
 * arrives before the view exists does nothing, so onCreateView fills the list once itself.
 */
package com.melvodor.lobi.sdk.chat.activity.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.melvodor.lobi.friend.fragment.RefreshableFragment;

import java.util.List;

/**
 * A list page of GroupListActivity. It registers with the activity once it has its tag, so that
 * the activity's refresh reaches it, and unregisters when destroyed.
 */
public abstract class BaseGroupFragment extends RefreshableFragment {
    /**
     * Null until onCreateView runs, which is what refresh checks.
     */
    private ArrayAdapter<String> mAdapter;

    /** The names that this page lists. */
    protected abstract List<String> loadNames();

    /**
     * The host must be a GroupListActivity, or this cast and the one in onDestroy throw
     * ClassCastException.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((GroupListActivity) getActivity()).registerListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        mAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        list.setAdapter(mAdapter);
        refresh();
        return list;
    }

    @Override
    public void onDestroy() {
        ((GroupListActivity) getActivity()).unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void refresh() {
        if (mAdapter != null) {
            // Clearing first makes each refresh replace the names instead of appending them again.
            mAdapter.clear();
            mAdapter.addAll(loadNames());
        }
    }
}
