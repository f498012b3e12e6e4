/*
 * Shows a swipeable pager of chat group lists and a friend list, with a tab strip that matches it.
 * Two stored flags decide whether the pager holds a private list, a public list or both, and the
 * friend list always comes last. onCreate reads the flags, builds the action bar, picks the tab
 * layout and creates the adapter, fills the adapter, then selects the first page; onAccountChange
 * runs the fill and selection again. Fragments register their tags so refresh can find them
 * through the fragment manager, and a local broadcast receiver stays registered from onCreate
 * until onDestroy.
 */
package com.melvodor.lobi.sdk.chat.activity.group;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.annotation.SuppressLint;

import com.melvodor.lobi.friend.fragment.FriendListFragment;
import com.melvodor.lobi.friend.fragment.RefreshableFragment;
import com.melvodor.lobi.libnakamap.PathRoutedActivity;
import com.melvodor.lobi.libnakamap.cache.CacheManager;
import com.melvodor.lobi.libnakamap.components.ActionBar;
import com.melvodor.lobi.libnakamap.components.CustomProgressDialog;
import com.melvodor.lobi.libnakamap.components.FixedTab;
import com.melvodor.lobi.libnakamap.components.InterceptableViewPager;
import com.melvodor.lobi.libnakamap.components.PathRouterEventReceiver;
import com.melvodor.lobi.libnakamap.datastore.AccountDatastore;
import com.melvodor.lobi.libnakamap.datastore.AccountDatastoreAsync;
import com.melvodor.lobi.libnakamap.datastore.TransactionDatastore;
import com.melvodor.lobi.libnakamap.utils.DebugAssert;
import com.melvodor.lobi.libnakamap.utils.Log;
import com.melvodor.lobi.libnakamap.utils.NakamapBroadcastManager;
import com.melvodor.lobi.libnakamap.utils.NotificationUtil;
import com.melvodor.lobi.libnakamap.utils.TutorialUtil;
import com.melvodor.lobi.libnakamap.value.UserValue;
import com.melvodor.lobi.sdk.chat.R;
import com.melvodor.lobi.sdk.chat.activity.community.PublicGroupListFragment;
import com.melvodor.lobi.sdk.service.chat.GroupEventManager;
import com.melvodor.lobi.sdk.utils.SDKBridge;

import java.util.ArrayList;
import java.util.List;

public class GroupListActivity extends PathRoutedActivity {
    public static final String ON_ACCEPT_TERMS_OF_USE = "onAcceptTermsOfUse";
    public static final String PATH_GROUP_LIST = "/grouplist";
    protected static final String TAG = "[groups]";
    public static final String EXTRA_OPEN_PRIVATE_TAB = "open_private_tab";
    public static final String EXTRA_AFTER_SIGNUP = "after_signup";
    public static final String EXTRA_OPEN_NOTIFICATION = "open_notification";
    public static final String ACTION_REFRESH = "com.melvodor.lobi.libnakamap.activity.group.REFRESH";
    public static final String EXTRA_AUTO_BIND_USER = "auto_bind_user";
    public static final String GROUP_LIST_REFRESHED = GroupListActivity.class.getCanonicalName() + ".GROUP_LIST_REFRESHED";

    UserValue mUser;
    ActionBar mActionBar;
    GroupPagerAdapter mAdapter;
    InterceptableViewPager mViewPager;
    Context mContext;
    ActionBar.TextButton mNotificationActionBarButton;
    FixedTab mTab;
    /**
     * Set from the intent in onCreate and cleared the first time notifications are fetched, so the
     * open-notification runnable is posted at most once per creation.
     */
    private boolean mOpenNotification;
    private boolean mIsPublicEnabled;
    private boolean mIsPrivateEnabled;

    private final PathRouterEventReceiver mPathRouterEventReceiver = new GroupListEventReceiver(this, this);
    private final BroadcastReceiver mBroadcastReceiver = new GroupListBroadcastReceiver(this);

    private CustomProgressDialog mProgressDialog;
    /**
     * Exposed through shouldLoadFromNetwork; onCreate recomputes it and onAccountChange forces it
     * back to true.
     */
    private boolean mShouldLoadFromNetwork = true;
    /**
     * Raw list of fragment tags, filled by registerListener and walked by refresh; add does not
     * check for duplicates, so the same tag can appear more than once.
     */
    private ArrayList mFragmentTagList = new ArrayList();

    /**
     * Asks the action bar to fetch chat notifications and, if the intent asked for it, schedules
     * the notification view to open; the post uses mNotificationActionBarButton, which
     * setActionBarNotice must have assigned first.
     */
    private void getNotificationsFromServer() {
        mActionBar.getNotifications(NotificationUtil.NotificationSDKType.ChatSDK, null);

        if (mOpenNotification) {
            Log.i(TAG, "open notification");
            // Cleared before posting so later calls from onResume or onAccountChange do not open
            // it again.
            mOpenNotification = false;
            // Posted through the button so the runnable runs later on the UI thread instead of
            // inside this call.
            mNotificationActionBarButton.post(new OpenNotificationRunnable(this));
        }
    }

    /**
     * Builds the page list from the two flags: public only gives [public, friends], private only
     * gives [private, friends], and both true or both false give [private, public, friends].
     */
    private void initGroupPager() {
        List fragments = new ArrayList();

        if (mIsPublicEnabled && !mIsPrivateEnabled) {
            fragments.add(new PublicGroupListFragment());
        } else if (!mIsPublicEnabled && mIsPrivateEnabled) {
            fragments.add(new PrivateGroupListFragment());
        } else {
            fragments.add(new PrivateGroupListFragment());
            fragments.add(new PublicGroupListFragment());
        }

        // The friend list is appended in every case, so it is always the last page.
        fragments.add(FriendListFragment.newInstance());

        mAdapter.setFragments(fragments);

        // The limit equals the page count, e.g. 3 for three pages, which is more than any page's
        // neighbours, so the pager keeps every page alive instead of destroying off-screen ones.
        mViewPager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * Picks one of three tab layouts to match the page set that initGroupPager builds, and links
     * tab and pager. It also creates mAdapter, so it must run before initGroupPager,
     * selectInitialPage and setActionBarTitle.
     */
    private void initViewPager() {
        mViewPager = findViewById(R.id.lobi_sample_view_pager);

        final FixedTab tabThreeTabs = findViewById(R.id.lobi_fixed_tab_three_tab);
        final FixedTab tabPublicDisable = findViewById(R.id.lobi_fixed_tab_public_disable);
        final FixedTab tabPrivateDisable = findViewById(R.id.lobi_fixed_tab_private_disable);

        // Public only hides the three-tab strip and shows the layout with the private tab
        // disabled; private only shows the public-disabled layout; any other combination uses all
        // three tabs.
        if (mIsPublicEnabled && !mIsPrivateEnabled) {
            tabThreeTabs.setVisibility(View.GONE);
            tabPublicDisable.setVisibility(View.GONE);
            tabPrivateDisable.setVisibility(View.VISIBLE);
            mTab = tabPrivateDisable;
        } else if (!mIsPublicEnabled && mIsPrivateEnabled) {
            tabThreeTabs.setVisibility(View.GONE);
            tabPublicDisable.setVisibility(View.VISIBLE);
            tabPrivateDisable.setVisibility(View.GONE);
            mTab = tabPublicDisable;
        } else {
            tabThreeTabs.setVisibility(View.VISIBLE);
            tabPublicDisable.setVisibility(View.GONE);
            tabPrivateDisable.setVisibility(View.GONE);
            mTab = tabThreeTabs;
        }

        mTab.setPosition(0);
        // The two listeners keep the tab strip and the pager in step in both directions.
        mTab.setOnPositionChangeListener(new TabPositionListener(this));
        mViewPager.setOnPageChangeListener(new TabPageChangeListener(this));

        mAdapter = new GroupPagerAdapter(getSupportFragmentManager());
        mViewPager.setCurrentItem(1);
        mViewPager.setAdapter(mAdapter);

    }

    /**
     * Chooses the starting page. If one kind of group is disabled, it picks the only group list;
     * otherwise it picks the private list when the intent asks for it and the public list by
     * default. With all three pages, that is index 0 for private and 1 for public.
     */
    private void selectInitialPage() {
        int index;

        if (mIsPublicEnabled && !mIsPrivateEnabled) {
            index = mAdapter.getPublicTabIndex();
        } else if (!mIsPublicEnabled && mIsPrivateEnabled) {
            index = mAdapter.getPrivateTabIndex();
        } else if (getIntent().getBooleanExtra(EXTRA_OPEN_PRIVATE_TAB, false)) {
            index = mAdapter.getPrivateTabIndex();
        } else {
            index = mAdapter.getPublicTabIndex();
        }

        mViewPager.setCurrentItem(index);
        // The title is set from the same index so it matches the page just selected.
        setActionBarTitle(index);
    }

    /**
     * Removes every existing action bar button before adding the notification and close buttons,
     * so a repeated call does not stack duplicates.
     */
    private void setActionBar() {
        DebugAssert.assertNotNull(mActionBar);

        mActionBar.removeAllActionBarButton();
        setActionBarNotice();
    }

    /**
     * Installs the chat notification button and keeps it in mNotificationActionBarButton for
     * getNotificationsFromServer, then adds a close button after a separator.
     */
    private void setActionBarNotice() {
        DebugAssert.assertNotNull(mActionBar);
        mNotificationActionBarButton = mActionBar.setupNotifications(NotificationUtil.NotificationSDKType.ChatSDK);
        ActionBar.Button btn = new ActionBar.Button(mContext);
        btn.setOnClickListener(new CloseButtonListener(this));
        btn.setIconImage(R.drawable.lobi_action_bar_close_selector);
        mActionBar.addActionBarButtonWithSeparator(btn);
    }

    /**
     * Maps a page index to a title by comparing it with the adapter's private and public indices;
     * any other index means the friend list. With all three pages, 0 gives the private title, 1
     * the public title and 2 the friend list title. In public-only mode the private index is -1,
     * so it never matches.
     */
    final void setActionBarTitle(int index) {
        // The cast assumes the action bar content is a TitleOnlyContent; any other content type
        // throws ClassCastException.
        final ActionBar.TitleOnlyContent content = (ActionBar.TitleOnlyContent) mActionBar.getContent();
        final String title;

        if (mAdapter.getPrivateTabIndex() == index) {
            title = getString(R.string.lobi_chat_private_group);
        } else if (mAdapter.getPublicTabIndex() == index) {
            title = getString(R.string.lobi_public_groups);
        } else {
            title = getString(R.string.lobi_friend_list);
        }

        content.setText(title);
    }

    /**
     * Reads the stored startupConfig value asynchronously and hands it to a StartupConfigCallback
     * bound to this activity.
     */
    private void updateGamePageBanner() {
        AccountDatastoreAsync.getValue("startupConfig",
                new StartupConfigCallback(this));
    }

    /**
     * Rebuilds the screen for a new account. It forces network loading on, refills the adapter,
     * reselects the start page and refetches notifications. It then reruns the tutorial check with
     * no bound user, so only the public-group branch of showTutorialWindow can act.
     */
    protected void onAccountChange() {
        mShouldLoadFromNetwork = true;
        initGroupPager();
        selectInitialPage();
        getNotificationsFromServer();
        showTutorialWindow(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Passes the path router receiver to PathRoutedActivity's onCreate overload rather than
        // calling the plain one.
        super.onCreate(savedInstanceState, mPathRouterEventReceiver);

        setContentView(R.layout.lobi_group_list_activity);

        mUser = AccountDatastore.getCurrentUser();
        mActionBar = findViewById(R.id.lobi_action_bar);
        DebugAssert.assertNotNull(mActionBar);
        mContext = this;

        // Both flags default to true when nothing is stored, which gives the three-tab layout.
        mIsPublicEnabled = TransactionDatastore.getValue("publicChatEnabled", true);
        mIsPrivateEnabled = TransactionDatastore.getValue("privateChatEnabled", true);


        // Load from the network after a fresh signup or when the current user is not the default
        // account; for example, a default user who is not coming from signup gets false.
        mShouldLoadFromNetwork = getIntent()
                .getBooleanExtra(EXTRA_AFTER_SIGNUP, false)
                || !AccountDatastore.getCurrentUser().isDefault();
        Log.v("nakamap [load_from_network",
                "EXTRA_AFTER_SIGNUP: "
                        + getIntent().getBooleanExtra(EXTRA_AFTER_SIGNUP, false));
        Log.v("nakamap [load_from_network]", "mShouldLoadFromNetwork: "
                + mShouldLoadFromNetwork);

        mOpenNotification = getIntent().getBooleanExtra(EXTRA_OPEN_NOTIFICATION, false);

        // May be null when the extra is absent; it is only passed to showTutorialWindow.
        UserValue user = getIntent().getParcelableExtra(EXTRA_AUTO_BIND_USER);

        // Order matters: setActionBar assigns the notification button, initViewPager creates
        // mViewPager and mAdapter, and initGroupPager fills the adapter before selectInitialPage
        // looks up the tab indices.
        setActionBar();
        initViewPager();
        initGroupPager();
        selectInitialPage();

        showTutorialWindow(user);

        {
            // Listens for account-change and refresh broadcasts through the local broadcast
            // manager; the matching unregister is in onDestroy.
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.melvodor.lobi.libnakamap.activity.group.ON_ACCOUNT_CHANGE");
            filter.addAction(ACTION_REFRESH);
            NakamapBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed leaks its window, so it is
        // dismissed first.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        // Pairs with the registration in onCreate so no further broadcast reaches this destroyed
        // activity.
        NakamapBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);

        SDKBridge.onGroupListActivityDestroy();

        super.onDestroy();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onResume() {
        super.onResume();

        SDKBridge.updateLastSeenAt();

        // サーバーから通知を取得
        GroupEventManager.getManager(getApplicationContext()).stopPolling();
        getNotificationsFromServer();

        // バナーの更新
        updateGamePageBanner();
    }

    @Override
    protected void onStop() {
        /**
         * キャッシュの永続化を行う
         */
        CacheManager.startSyncCache();

        super.onStop();
    }

    /**
     * Calls refresh on each registered tag's fragment that the fragment manager can still find,
     * and skips tags with no fragment. A tag registered twice refreshes its fragment twice, and
     * the found fragment must be a RefreshableFragment or the cast throws.
     */
    public void refresh() {
        // 登録された全てのfragmentをリフレッシュする。
        {

            for (Object obj : mFragmentTagList) {
                final String tag = (String) obj;
                final RefreshableFragment f = (RefreshableFragment) getSupportFragmentManager()
                        .findFragmentByTag(tag);
                if (f != null) {
                    f.refresh();
                }
            }

        }
    }

    /**
     * リスナーを登録します。
     * 
     * @param listener
     * */
    public void registerListener(RefreshableFragment listener) {
        // Only the tag is kept, so the fragment is looked up again by tag at refresh time instead
        // of being held here.
        mFragmentTagList.add(listener.getTag());
    }

    public boolean shouldLoadFromNetwork() {
        return mShouldLoadFromNetwork;
    }

    /**
     * Acts only for the default account. If a bound user is given and the account-change hint has
     * not been shown, it only marks the hint as shown. Otherwise, if the new-user
     * joined-public-group flag is unset, it moves to page 1, which is the public list when all
     * three pages exist.
     */
    public void showTutorialWindow(UserValue user) {
        if (AccountDatastore.getCurrentUser().isDefault()) {

            boolean isAccountChangeHintShown = TutorialUtil.getIsShown("ACCOUNT_CHANGE_HINT_SHOWN");

            if (user != null && !isAccountChangeHintShown) {
                TutorialUtil.setIsShown("ACCOUNT_CHANGE_HINT_SHOWN");

            } else if (!TutorialUtil.getIsShownForNewUser("JOINED_PUBLIC_GROUP")) {
                mViewPager.setCurrentItem(1);
            }
        }
    }

    /**
     * リスナーを削除します。
     * 
     * @param listener
     * @see #registerListener(RefreshableFragment)
     */
    public void unregisterListener(RefreshableFragment listener) {
        // ArrayList.remove drops only the first matching tag, so a fragment registered twice stays
        // registered once.
        mFragmentTagList.remove(listener.getTag());
    }

    /**
     * Pager adapter over a replaceable list of BaseGroupFragment pages; setFragments swaps the
     * whole list, and getItemPosition makes the pager rebuild its pages after each swap.
     */
    public static class GroupPagerAdapter extends FragmentPagerAdapter {

        private List fragments = new ArrayList();

        public GroupPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        
        /**
         * Returns the position of the first PrivateGroupListFragment, or -1 if there is none; for
         * example, the public-only list [public, friends] gives -1.
         */
        public int getPrivateTabIndex() {

            int index = -1;

            for (int i = 0; i < fragments.size(); i++) {
                final BaseGroupFragment fragment = getFragment(i);

                if (fragment instanceof PrivateGroupListFragment) {
                    index = i;
                    break;
                }
            }

            return index;
        }

        public BaseGroupFragment getFragment(int index) {
            // Every stored element must be a BaseGroupFragment, or this cast throws
            // ClassCastException.
            return ((BaseGroupFragment) fragments.get(index));
        }

        public void setFragments(List fragments) {
            this.fragments = fragments;
            // Notifying after the swap makes the pager recount its pages through getCount.
            notifyDataSetChanged();
        }

        /**
         * Same scan as getPrivateTabIndex, but for PublicGroupListFragment; with all three pages
         * it returns 1.
         */
        public int getPublicTabIndex() {

            int index = -1;

            for (int i = 0; i < fragments.size(); i++) {
                final BaseGroupFragment fragment = getFragment(i);

                if (fragment instanceof PublicGroupListFragment) {
                    index = i;
                    break;
                }
            }

            return index;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        public int getCount() {
            return this.fragments.size();
        }

        public Fragment getItem(int position) {
            return getFragment(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE reports every existing page as gone, so notifyDataSetChanged makes the
            // pager drop its current pages and request them again.
            return POSITION_NONE;
        }
    }
}
