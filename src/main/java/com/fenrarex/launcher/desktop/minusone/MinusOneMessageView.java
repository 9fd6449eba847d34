/*
 * Shows the messages page of the minus-one screen. It holds a toolbar, a navigation drawer, an
 * emoji-store button with a one-time Lottie guide, and a ConversationListFragment that is only
 * added while the app is the default SMS app. onFinishInflate finds the views and builds the
 * drawer. onAttachedToWindow, onShown, onHome, onBackPressed and onDetachedFromWindow add or
 * remove the fragment, show prompts and guides, and log analytics. A long press switches the
 * toolbar to an edit bar whose buttons go through an ActionModeCallback, which calls back here for
 * delete, mute, block and add-contact. AppPrefs flags make guides, badges and the shortcut request
 * happen once across sessions.
 */
package com.fenrarex.launcher.desktop.minusone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.messaging.datamodel.action.DeleteConversationAction;
import com.android.messaging.datamodel.action.UpdateConversationOptionsAction;
import com.android.messaging.datamodel.action.UpdateDestinationBlockedAction;
import com.android.messaging.datamodel.data.MessageData;
import com.android.messaging.ui.appsettings.ChangeFontActivity;
import com.android.messaging.ui.appsettings.ThemeSelectActivity;
import com.android.messaging.ui.conversationlist.ConversationListFragment;
import com.android.messaging.ui.conversationlist.ConversationListItemView;
import com.android.messaging.ui.customize.CustomBubblesActivity;
import com.android.messaging.ui.emoji.EmojiStoreActivity;
import com.android.messaging.ui.smsshow.SmsShowListActivity;
import com.android.messaging.ui.wallpaper.WallpaperPreviewActivity;
import com.android.messaging.util.QuickSMSLauncherCreateShortcutReceiver;
import com.home.screen.live.HD.wallpaper.ConversationEntry;
import com.home.screen.live.HD.wallpaper.ConversationKey;
import com.home.screen.live.HD.wallpaper.NavigationThemer;
import com.home.screen.live.HD.wallpaper.CustomDialog;
import com.home.screen.live.HD.wallpaper.DialogListeners;
import com.home.screen.live.HD.wallpaper.ConversationParticipant;
import com.home.screen.live.HD.wallpaper.DefaultSmsHelper;
import com.home.screen.live.HD.wallpaper.ContactDetails;
import com.home.screen.live.HD.wallpaper.BlockCallbacks;
import com.home.screen.live.HD.wallpaper.DefaultPromptHelper;
import com.home.screen.live.HD.wallpaper.ActionModeCallback;
import com.home.screen.live.HD.wallpaper.FeedbackHelper;
import com.home.screen.live.HD.wallpaper.ThemeColors;
import com.home.screen.live.HD.wallpaper.EventLogger;
import com.home.screen.live.HD.wallpaper.DeviceUtils;
import com.home.screen.live.HD.wallpaper.BitmapCache;
import com.home.screen.live.HD.wallpaper.SmsAppState;
import com.home.screen.live.HD.wallpaper.DefaultAppHelper;
import com.home.screen.live.HD.wallpaper.RtlUtils;
import com.home.screen.live.HD.wallpaper.Analytics;
import com.home.screen.live.HD.wallpaper.CrashReporter;
import com.home.screen.live.HD.wallpaper.AnalysisTracker;
import com.home.screen.live.HD.wallpaper.Launcher;
import com.home.screen.live.HD.wallpaper.FiveStarRater;
import com.home.screen.live.HD.wallpaper.AppContext;
import com.home.screen.live.HD.wallpaper.ActivityUtils;
import com.home.screen.live.HD.wallpaper.LauncherIntents;
import com.home.screen.live.HD.wallpaper.DefaultHomeChecker;
import com.home.screen.live.HD.wallpaper.AppContextHolder;
import com.home.screen.live.HD.wallpaper.PermissionHelper;
import com.home.screen.live.HD.wallpaper.EventBus;
import com.home.screen.live.HD.wallpaper.EventObserver;
import com.home.screen.live.HD.wallpaper.Event;
import com.home.screen.live.HD.wallpaper.ThemeManager;
import com.home.screen.live.HD.wallpaper.DrawableUtils;
import com.home.screen.live.HD.wallpaper.DateUtil;
import com.home.screen.live.HD.wallpaper.DensityUtils;
import com.home.screen.live.HD.wallpaper.ActivityLauncher;
import com.home.screen.live.HD.wallpaper.AppPrefs;
import com.home.screen.live.HD.wallpaper.UiDispatcher;
import com.home.screen.live.HD.wallpaper.ToastUtils;
import com.home.screen.live.HD.wallpaper.ShortcutInfoCompat;
import com.home.screen.live.HD.wallpaper.ShortcutManagerCompat;
import com.home.screen.live.HD.wallpaper.IconCompat;
import com.home.sms.messages.emoji.R;
import com.fenrarex.launcher.desktop.LauncherExtension;
import com.fenrarex.launcher.wizard.SetAsDefaultActivity;

import java.util.Collection;
import java.util.List;

/**
 * Acts as host for the conversation list fragment, listener for the edit-mode callback and
 * observer on the event bus, and is also the click listener for the drawer header items.
 */
public class MinusOneMessageView extends FrameLayout implements View.OnClickListener,
    ConversationListFragment.ConversationListFragmentHost, ActionModeCallback.Listener, EventObserver {

    public enum StartSource {
        DESKTOP, SHORTCUT, NOTIFICATION_CONVERSATION
    }

    /**
     * Drawer item picked in onClick, acted on in onDrawerClosed. -1 means none; 0 theme colour, 1
     * bubbles, 2 chat background, 3 settings, 4 feedback, 5 font, 6 SMS show. It is reset to -1 on
     * both open and close, so closing the drawer without picking an item launches nothing.
     */
    private int pendingMenuAction = -1;
    /**
     * Set by hideEmojiGuide and never cleared here, so after the first hide, touches no longer
     * start another hide.
     */
    private boolean emojiGuideDismissing;
    private LottieAnimationView guideAnimationView;
    /**
     * True while this view has a ConversationListFragment added. It stops onAttachedToWindow and
     * onShown from adding a second one, and onDetachedFromWindow clears it after removing the
     * fragment.
     */
    private boolean conversationListAttached;
    /**
     * Null until a fragment is added, and again after it is removed, which is why refreshTheme and
     * onShown check it before use.
     */
    private ConversationListFragment conversationListFragment;
    private MinusOneSetAsDefaultSms setAsDefaultSms;
    /**
     * Set by onShown and cleared at the end of onHome. onHome only logs and runs its guides, and
     * onBackPressed only consumes Back, while this is true.
     */
    private boolean shownFlag;
    private StartSource startSource;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private View statusBarSpacer;
    private View emojiStoreButton;
    /**
     * Life of the emoji guide: APPEAR when showEmojiGuide starts it, SHOWING from the animation
     * start, NONE after it ends, and DISAPPEAR once hideEmojiGuide resumes it to the end.
     */
    enum EmojiGuideState {
        NONE, APPEAR, SHOWING, DISAPPEAR
    }
    private EmojiGuideState emojiGuideState;
    /**
     * Cleared for the 250 ms delay in onEmojiStoreClicked, so taps in that window cannot start the
     * store twice.
     */
    private boolean emojiClickable;
    public View selectAllButton;
    public View deleteButton;
    public View muteButton;
    public View addContactButton;
    public View blockButton;
    public View moreButton;
    public View normalToolbar;
    public View editModeBar;
    /**
     * Set in onHome before the one-time guide; the guide's action clears it, so it tells whether
     * that guide ran in the same call.
     */
    private boolean defaultGuidePending;
    /**
     * Set when a touch arrives while the guide is still playing its SHOWING part. onAnimationEnd
     * then starts the hide, instead of it being done mid-play.
     */
    private boolean pendingEmojiDismiss;
    public ImageView menuIcon;

    /**
     * All three constructors set the same starting state: no pending drawer action, no guide,
     * store button clickable.
     */
    public MinusOneMessageView(Context context) {
        super(context);
        pendingMenuAction = -1;
        emojiGuideState = EmojiGuideState.NONE;
        emojiClickable = true;
        defaultGuidePending = false;
    }

    public MinusOneMessageView(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        pendingMenuAction = -1;
        emojiGuideState = EmojiGuideState.NONE;
        emojiClickable = true;
        defaultGuidePending = false;
    }

    public MinusOneMessageView(Context context,
            AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pendingMenuAction = -1;
        emojiGuideState = EmojiGuideState.NONE;
        emojiClickable = true;
        defaultGuidePending = false;
    }

    boolean inEditMode;
    private ActionModeCallback actionModeCallback;

    /**
     * Shows the edit bar in place of the normal toolbar and makes a new ActionModeCallback. The
     * old callback and any selection in it are dropped each time edit mode starts.
     */
    protected void enterEditMode() {
        normalToolbar.setVisibility(View.GONE);
        editModeBar.setVisibility(View.VISIBLE);

        actionModeCallback = new ActionModeCallback(this, this);
        inEditMode = true;

        EventLogger.logEvent("SMS_EditMode_Show", true);
        AnalysisTracker.logEvent("SMS_Function", "SMSMainpage_Analysis", "SMS_EditMode_Show");
    }

    /**
     * @return action mode or `null` if no action mode was started.
     */
    private ActionModeCallback getActionModeCallback() {
        return actionModeCallback;
    }

    /**
     * Clears the fragment's selection, puts the normal toolbar back, then refreshes the list so
     * the selection marks vanish. Every edit action below ends with this call.
     */
    protected void exitEditMode() {
        conversationListFragment.exitSelectionMode();
        restoreNormalToolbar();
        conversationListFragment.refreshList();
    }

    private void restoreNormalToolbar() {
        normalToolbar.setVisibility(View.VISIBLE);
        editModeBar.setVisibility(View.GONE);
        inEditMode = false;
    }

    @Override
    public void onConversationClicked(final ConversationEntry conversationEntry, final ConversationKey key,
        final boolean longClick, final ConversationListItemView itemView) {
        // A long press first enters edit mode, and the same call then falls into the branch below.
        // That branch toggles the pressed item, so it starts out selected.
        if (longClick && !isEditModeOn()) {
            enterEditMode();
        }
        if (isEditModeOn()) {
            actionModeCallback.toggleSelection(conversationEntry, key);
            conversationListFragment.refreshList();
        } else {
            // Outside edit mode a tap opens the conversation by its id, with no draft message.
            final String conversationId = key.getId();

            DefaultSmsHelper.getInstance().openConversation(getContext(), conversationId, null, null, false);

            EventLogger.logEvent("SMS_Messages_Message_Click", true);
            AnalysisTracker.logEvent("SMS_Function", "SMSMainpage_Analysis", "SMS_Messages_Message_Click");
        }
    }

    @Override
    public void onComposeClicked() {
        DefaultSmsHelper.getInstance().openCompose(getContext(), (MessageData) null);
    }

    @Override
    public boolean onActionItemClicked(final String actionId) {
        // Short-circuit: outside edit mode the callback is not consulted and false is returned.
        return isEditModeOn() && getActionModeCallback().handleActionItem(actionId);
    }

    private boolean isEditModeOn() {
        return inEditMode;
    }

    @Override
    public void onAddContactSelected(final ActionModeCallback.SelectedConversation selection) {
        // A selection with no photo URI still builds details, with a null Uri.
        final ContactDetails details = ContactDetails.create(
                selection.photoUri != null ? Uri.parse(selection.photoUri) : null,
                selection.destination);

        RtlUtils.showAddContact(ActivityUtils.getActivity(getContext()), details);
        exitEditMode();

        EventLogger.logEvent("SMS_EditMode_AddContact_BtnClick", true);
        AnalysisTracker.logEvent(
                "SMS_Function",
                "SMSMainpage_Analysis",
                "SMS_EditMode_AddContact_BtnClick");
    }

    @Override
    public void onBlockSelected(final ActionModeCallback.SelectedConversation conversation) {
        final Resources resources = getResources();

        // Nothing is blocked until the user confirms. Cancel just closes the dialog and stays in
        // edit mode. The title string is formatted with the destination.
        new CustomDialog.Builder(ActivityUtils.getActivity(getContext()))
            .setTitle(resources.getString(R.string.nn, conversation.destination))
            .setMessage(resources.getString(R.string.nm))
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    final Activity activity = ActivityUtils.getActivity(getContext());
                    final MinusOneMessageView view = MinusOneMessageView.this;
                    // The list of participants comes from the fragment, which must still be
                    // attached when OK is pressed.
                    final List<ConversationParticipant> participants =
                            conversationListFragment.getSnackbarInteractions();
                    // This callback has no undo of its own. It is the one used when the undo
                    // request runs, so undoing offers no further undo.
                    final UpdateDestinationBlockedAction.UpdateDestinationBlockedActionListener undoCallback =
                            new BlockCallbacks.Callback(activity, view, null, participants);
                    // `undo` calls the same action with false, clearing the block again. It is
                    // handed to the callback of the blocking request below, not run here.
                    final Runnable undo = new Runnable() {
                        @Override
                        public void run() {
                            UpdateDestinationBlockedAction.updateDestinationBlocked(
                                    conversation.destination, false, conversation.conversationId, undoCallback);
                        }
                    };
                    final BlockCallbacks.Callback
                            blockCallback = new BlockCallbacks.Callback(activity, view, undo, participants);
                    // true blocks the destination. This request carries the callback that holds
                    // `undo`.
                    UpdateDestinationBlockedAction.updateDestinationBlocked(
                            conversation.destination, true, conversation.conversationId, blockCallback);
                    exitEditMode();
                }

            })
            .show();
        // These events are logged when the dialog opens, whether or not the block is then
        // confirmed.
        EventLogger.logEvent("SMS_EditMode_BlockContact_BtnClick", true);
        AnalysisTracker.logEvent(
                "SMS_Function",
                "SMSMainpage_Analysis",
                "SMS_EditMode_BlockContact_BtnClick");
    }

    @Override
    public void onSelectionChanged() {
        // Any change of selection reported by the callback ends edit mode here.
        exitEditMode();
    }

    @Override
    public void onDeleteSelected(final Collection<ActionModeCallback.SelectedConversation> conversations) {

        EventLogger.logEvent("SMS_EditMode_Delete_BtnClick", true);
        AnalysisTracker.logEvent("SMS_Function", "SMSMainpage_Analysis", "SMS_EditMode_Delete_BtnClick");

        final Activity activity = ActivityUtils.getActivity(getContext());
        // Only the default SMS app may delete. Otherwise a snackbar offers an action that starts
        // the set-default intent with request code 3, and nothing is deleted.
        if (!DefaultAppHelper.getInstance().isDefaultSmsApp()) {
            Runnable runnable = () -> {
                Intent intent = DefaultSmsHelper.getInstance().getSetDefaultIntent(activity);
                activity.startActivityForResult(intent, 3);
            };
            RtlUtils.showSnackbar(activity, activity.getWindow().getDecorView().getRootView(), getResources().getString(R.string.ae9),
                    DialogListeners.Factory.create(runnable, getResources().getString(R.string.aea)), null, null);
        } else {
            // The title is a plural string chosen by the number of selected conversations. Each
            // one is deleted only after the positive button is pressed.
            new CustomDialog.Builder(activity)
                    .setTitle(getResources().getQuantityString(R.plurals.m, conversations.size()))
                    .setPositiveButton(R.string.uc, (dialog, which) -> {
                        for (ActionModeCallback.SelectedConversation selection : conversations) {
                            DeleteConversationAction.deleteConversation(selection.conversationId, selection.selfId);
                        }
                        exitEditMode();
                    })
                    .setNegativeButton(R.string.ud, null)
                    .show();
        }
    }

    @Override
    public void onMuteSelected(final Iterable<ActionModeCallback.SelectedConversation> conversations,
            final boolean mute) {
        // Every selected conversation gets the same mute setting, then a snackbar confirms it.
        for (ActionModeCallback.SelectedConversation selection : conversations) {
            UpdateConversationOptionsAction.updateNotificationSetting(selection.conversationId, mute);
        }

        // The mute flag picks which of the two prompt strings is shown.
        final int promptId = mute ? R.string.aag : R.string.aaf;
        final String promptMessage = getResources().getString(promptId, 1);
        RtlUtils.showSnackbar(getContext(), findViewById(android.R.id.list),
                promptMessage, null, 0, conversationListFragment.getSnackbarInteractions());
        exitEditMode();
        EventLogger.logEvent("SMS_EditMode_Mute_BtnClick", true);
        AnalysisTracker.logEvent(
                "SMS_Function",
                "SMSMainpage_Analysis",
                "SMS_EditMode_Mute_BtnClick");
    }

    @Override
    public void onClick(final View view) {
        // Drawer items only record a pending action and start closing the drawer. onDrawerClosed
        // does the launch once the close has finished.
        switch (view.getId()) {
            case R.id.ath:
                pendingMenuAction = 0;
                drawerLayout.closeDrawer(navigationView);
                // Saving this flag stops setupNavigation from showing the new-item badge for this
                // entry on later runs. The bubble and background entries below work the same way.
                AppPrefs.getInstance().putBoolean(
                    "pref_key_minus_one_navigation_theme_color_clicked", true);
                break;
            case R.id.atj:
                pendingMenuAction = 1;
                drawerLayout.closeDrawer(navigationView);
                AppPrefs.getInstance().putBoolean(
                    "pref_key_minus_one_navigation_bubble_clicked", true);
                break;
            case R.id.atl:
                pendingMenuAction = 2;
                drawerLayout.closeDrawer(navigationView);
                AppPrefs.getInstance()
                    .putBoolean("pref_key_minus_one_navigation_background_clicked", true);
                break;
            case R.id.atn:
                pendingMenuAction = 5;
                drawerLayout.closeDrawer(navigationView);
                AppPrefs.getInstance()
                    .putBoolean("pref_key_minus_one_navigation_font_clicked", true);
                break;
            case R.id.menu_sms_show:
                pendingMenuAction = 6;
                drawerLayout.closeDrawer(navigationView);
                break;
            // This entry only shows a toast and logs for new users. It sets no pending action and
            // leaves the drawer open.
            case R.id.atp:
                ToastUtils.showToast(R.string.csy);
                if (DeviceUtils.isSameSession()
                        && DateUtil.isSameDay(DeviceUtils.getInstallTime(), System.currentTimeMillis())) {
                    EventLogger.logEvent("Menu_PrivateBox_Click_NewUser");
                }
                break;
            case R.id.atq:
                pendingMenuAction = 3;
                drawerLayout.closeDrawer(navigationView);
                break;
            case R.id.atr:
                pendingMenuAction = 4;
                drawerLayout.closeDrawer(navigationView);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The set-as-default banner is shown only when this app is not the default SMS app.
        // onShown checks this again each time the page appears.
        setAsDefaultSms = findViewById(R.id.afu);
        if (DefaultAppHelper.getInstance().isDefaultSmsApp()) {
            setAsDefaultSms.setVisibility(GONE);
        } else {
            setAsDefaultSms.setVisibility(VISIBLE);
        }

        statusBarSpacer = findViewById(R.id.afi);

        // Size the status bar spacer and push the content below it.
        final int topInset = DensityUtils.getStatusBarHeight(AppContextHolder.getContext());
        // The spacer gets the status bar height, and R.id.afc's top margin grows by the same
        // amount on top of its value from the layout. R.id.afc is also the container the
        // conversation list fragment is added to, so the list starts below the status bar.
        statusBarSpacer.getLayoutParams().height = topInset;
        final View toolbar = findViewById(R.id.afc);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
        params.topMargin = topInset + params.topMargin;

        emojiStoreButton = findViewById(R.id.aft);
        // Goes through onEmojiStoreClicked, which delays the launch while the guide is
        // disappearing.
        emojiStoreButton.setOnClickListener(this::onEmojiStoreClicked);

        guideAnimationView = findViewById(R.id.afs);

        // The order matters: bindViews sets menuIcon, which setupNavigation uses via
        // updateDrawerIcon, and refreshTheme then colours the bars set up by both.
        bindViews();

        setupNavigation();
        refreshTheme();

        // Re-applies theme colours whenever the main page is recreated; see onEvent.
        EventBus.addObserver("event_mainpage_recreate", this);
    }

    private void bindViews() {
        editModeBar = findViewById(R.id.afj);
        selectAllButton = findViewById(R.id.afk);
        deleteButton = findViewById(R.id.afl);
        muteButton = findViewById(R.id.afm);
        addContactButton = findViewById(R.id.afn);
        blockButton = findViewById(R.id.afo);
        moreButton = findViewById(R.id.afp);

        normalToolbar = findViewById(R.id.afq);
        menuIcon = findViewById(R.id.afr);

        // The view starts with the normal toolbar. The edit bar and its buttons stay hidden until
        // enterEditMode.
        normalToolbar.setVisibility(View.VISIBLE);
        editModeBar.setVisibility(View.GONE);
        // A single shared listener sends each edit-bar button to the matching ActionModeCallback
        // operation. The menu icon opens the drawer.
        OnClickListener listener = view -> {
            switch (view.getId()) {
                case R.id.afk:
                    getActionModeCallback().selectAll();
                    break;
                case R.id.afl:
                    getActionModeCallback().deleteSelected();
                    break;
                case R.id.afm:
                    getActionModeCallback().muteSelected();
                    break;
                case R.id.afn:
                    getActionModeCallback().addContact();
                    break;
                case R.id.afo:
                    getActionModeCallback().blockSelected();
                    break;
                case R.id.afp:
                    getActionModeCallback().showMore();
                    break;
                case R.id.afr:
                    drawerLayout.openDrawer(navigationView);
                    break;
                default:
                    break;
            }
        };
        selectAllButton.setOnClickListener(listener);
        deleteButton.setOnClickListener(listener);
        muteButton.setOnClickListener(listener);
        addContactButton.setOnClickListener(listener);
        blockButton.setOnClickListener(listener);
        moreButton.setOnClickListener(listener);
        menuIcon.setOnClickListener(listener);
    }

    private void onEmojiStoreClicked(final View view) {
        if (!emojiClickable) {
            return;
        }
        EventLogger.logEvent("SMS_Messages_Emojistore_Click", true);
        AnalysisTracker.logEvent("SMS_Function", "SMSEmoji_Analysis", "SMS_Messages_Emojistore_Click");
        // While the guide is disappearing, the store opens 250 ms later and clicks are blocked
        // until then. In every other state it opens at once.
        if (emojiGuideState == EmojiGuideState.DISAPPEAR) {
            emojiClickable = false;
            UiDispatcher.postDelayed(() -> {
                emojiClickable = true;
                EmojiStoreActivity.start(getContext());
            }, 250L);
        } else {
            EmojiStoreActivity.start(getContext());
        }
    }

    private void setupNavigation() {
        navigationView = findViewById(R.id.afd);
        // A null tint list keeps the menu icons in their own colours. Top padding of the status
        // bar height keeps the header below it.
        navigationView.setItemIconTintList(null);
        navigationView.setPadding(0, DensityUtils.getStatusBarHeight(getContext()), 0, 0);

        // Inflated without attaching, so the drawer listener below can use it. It is added to the
        // navigation view once the listener is set.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.ng, navigationView, false);
        drawerLayout = findViewById(R.id.afg);
        drawerLayout.setBackgroundColor(ThemeColors.getPrimaryColor());
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }

            // Clears any old choice, so only an item picked during this opening is acted on. It
            // also records that the drawer was opened, which swaps the menu icon to its plain
            // form.
            @Override
            public void onDrawerOpened(View drawerView) {
                pendingMenuAction = -1;

                AppPrefs.getInstance().putBoolean("pref_key_minus_one_main_drawer_opened", true);
                updateDrawerIcon();

                EventLogger.logEvent("Menu_Show", true);
                AnalysisTracker.logEvent("SMS_Function", "SMSMenu_Analysis", "Menu_Show");

                // The new-user events need both the same-session check and the install time
                // falling on today.
                if (DeviceUtils.isSameSession()
                        && DateUtil.isSameDay(DeviceUtils.getInstallTime(), System.currentTimeMillis())) {
                    EventLogger.logEvent("Menu_Show_NewUser_TestPrivateBox");
                    EventLogger.logEvent("Menu_Show_NewUser", true);
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                final Activity activity = ActivityUtils.getActivity(getContext());
                switch (pendingMenuAction) {
                    case 0:
                        EventLogger.logEvent("Menu_ThemeColor_Click");
                        AnalysisTracker.logEvent("SMS_Function", "SMSMenu_Analysis", "Menu_ThemeColor_Click");
                        if (DeviceUtils.isSameSession() && DateUtils.isToday(DeviceUtils.getInstallTime())) {
                            EventLogger.logEvent("Menu_ThemeColor_Click_NewUser", true);
                        }

                        ActivityLauncher.launch(activity, ThemeSelectActivity.class);
                        // Each badge hidden here is the one setupNavigation may have shown for
                        // this item.
                        header.findViewById(R.id.ati).setVisibility(View.GONE);
                        break;
                    case 1:
                        EventLogger.logEvent("Menu_Bubble_Click", true);
                        AnalysisTracker.logEvent("SMS_Function", "SMSMenu_Analysis", "Menu_Bubble_Click");
                        if (DeviceUtils.isSameSession() && DateUtils.isToday(DeviceUtils.getInstallTime())) {
                            EventLogger.logEvent("Menu_Bubble_Click_NewUser", true);
                        }

                        ActivityLauncher.launch(activity, CustomBubblesActivity.class);
                        header.findViewById(R.id.atk).setVisibility(View.GONE);
                        break;
                    case 2:
                        EventLogger.logEvent("Menu_ChatBackground_Click", true);
                        AnalysisTracker.logEvent("SMS_Function", "SMSMenu_Analysis", "Menu_ChatBackground_Click");
                        if (DeviceUtils.isSameSession() && DateUtils.isToday(DeviceUtils.getInstallTime())) {
                            EventLogger.logEvent("Menu_ChatBackground_Click_NewUser", true);
                        }

                        WallpaperPreviewActivity.start(activity);
                        header.findViewById(R.id.atm).setVisibility(View.GONE);
                        break;
                    case 3:
                        DefaultSmsHelper.getInstance().openSettings(activity);
                        EventLogger.logEvent("Menu_Settings_Click", true);
                        break;
                    case 4:
                        FeedbackHelper.openFeedback(activity);
                        EventLogger.logEvent("Menu_FiveStart_Click", true);
                        break;
                    case 5:
                        EventLogger.logEvent("Menu_ChangeFont_Click");
                        AnalysisTracker.logEvent("SMS_Function", "SMSMenu_Analysis", "Menu_Font_Click");
                        final Intent i = new Intent(activity, ChangeFontActivity.class);
                        // The badge is hidden before the activity starts. Unlike the items above,
                        // the font item uses a plain startActivity intent.
                        header.findViewById(R.id.ato).setVisibility(View.GONE);
                        activity.startActivity(i);
                        break;
                    case 6:
                        ActivityLauncher.launch(activity, SmsShowListActivity.class);
                        break;
                    default:
                        break;
                }
                pendingMenuAction = -1;
            }
        });
        navigationView.addView(header);

        header.setOnClickListener(this);
        navigationView.setOnClickListener(this);

        // Mark menu items that have not been opened yet.
        if (DeviceUtils.isSameSession()) {
            if (!AppPrefs.getInstance().getBoolean(
                    "pref_key_minus_one_navigation_theme_color_clicked", false)) {
                View view = header.findViewById(R.id.ati);
                view.setVisibility(View.VISIBLE);
                view.setBackground(
                    DrawableUtils.createRoundedDrawable(-1416922, DensityUtils.dpToPx(8.7f), false));
            }

            if (!AppPrefs.getInstance().getBoolean(
                    "pref_key_minus_one_navigation_bubble_clicked", false)) {
                View view = header.findViewById(R.id.atk);
                view.setVisibility(View.VISIBLE);
                view.setBackground(
                    DrawableUtils.createRoundedDrawable(-1416922, DensityUtils.dpToPx(8.7f), false));
            }

            if (!AppPrefs.getInstance().getBoolean(
                    "pref_key_minus_one_navigation_background_clicked", false)) {
                View view = header.findViewById(R.id.atm);
                view.setVisibility(View.VISIBLE);
                view.setBackground(
                        DrawableUtils.createRoundedDrawable(-1416922, DensityUtils.dpToPx(8.7f), false));
            }
        }

        // Each item in the header has this view as its click listener, so onClick's switch gets it
        // by id.
        header.findViewById(R.id.ath).setOnClickListener(this);
        header.findViewById(R.id.atj).setOnClickListener(this);
        header.findViewById(R.id.atl).setOnClickListener(this);
        header.findViewById(R.id.atn).setOnClickListener(this);
        header.findViewById(R.id.menu_sms_show).setOnClickListener(this);
        header.findViewById(R.id.atq).setOnClickListener(this);
        header.findViewById(R.id.atr).setOnClickListener(this);
        header.findViewById(R.id.atp).setOnClickListener(this);

        // The dot icon shows until the drawer has been opened once.
        updateDrawerIcon();
    }

    /**
     * Every step checks for null, because the event bus can call this later while the fragment is
     * absent. The fragment is absent, for example, when this app is not the default SMS app.
     */
    private void refreshTheme() {
        if (drawerLayout != null) {
            drawerLayout.setBackgroundColor(ThemeColors.getPrimaryColor());
        }
        if (statusBarSpacer != null) {
            statusBarSpacer.setBackgroundColor(ThemeColors.getPrimaryColor());
        }
        if (editModeBar != null) {
            editModeBar.setBackgroundColor(ThemeColors.getPrimaryColor());
        }
        if (normalToolbar != null) {
            normalToolbar.setBackgroundColor(ThemeColors.getPrimaryColor());
        }
        if (conversationListFragment != null) {
            conversationListFragment.onThemeChanged();
        }
        NavigationThemer.apply(navigationView, ThemeManager.getInstance().getCurrentTheme());
    }

    private void updateDrawerIcon() {
        Drawable menu;
        // Reads the flag that onDrawerOpened sets. Until then the menu icon shows the dot variant
        // as a hint to open the drawer.
        if (!AppPrefs.getInstance().getBoolean("pref_key_minus_one_main_drawer_opened",
            false)) {
            menu = getResources().getDrawable(R.drawable.ic_navigation_drawer_dot);
        } else {
            menu = getResources().getDrawable(R.drawable.ic_navigation_drawer);
        }
        menuIcon.setImageDrawable(menu);
    }

    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // With the drawer open, parent views are asked not to intercept touches, so drags go to
        // the drawer and not to the page that holds this view.
        if (drawerLayout.isDrawerOpen(navigationView)) {
            requestDisallowInterceptTouchEvent(true);
        }
        // Interrupt emoji guide animation if any
        if (guideAnimationView.getVisibility() == View.VISIBLE) {
            if (emojiGuideState == EmojiGuideState.SHOWING) {
                pendingEmojiDismiss = true;
            } else if (!emojiGuideDismissing) {
                hideEmojiGuide();
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        // When the drawer is open every event is consumed here after super sees it, so nothing
        // behind the drawer gets it.
        if (drawerLayout.isDrawerOpen(navigationView)) {
            super.onTouchEvent(motionEvent);
            return true;
        }

        return super.onTouchEvent(motionEvent);
    }

    /**
     * Returns true only the first time, when the saved flag is still false. The flag is saved
     * before playback, so the guide is not shown again even if it is cut short.
     */
    private boolean showEmojiGuide() {
        boolean shown = false;
        if (!AppPrefs.getInstance().getBoolean("pref_emoji_guide_showed", false)) {
            emojiGuideState = EmojiGuideState.APPEAR;
            guideAnimationView.setVisibility(VISIBLE);
            AppPrefs.getInstance().putBoolean("pref_emoji_guide_showed", true);
            guideAnimationView.setImageAssetsFolder("lottie/show_emoj_bubble/");
            guideAnimationView.setAnimation("lottie/show_emoj_bubble.json");
            guideAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animator) {
                    super.onAnimationStart(animator);
                    emojiGuideState = EmojiGuideState.SHOWING;
                    // Loads a raw bitmap into the cache when playback starts in the first half of
                    // the animation.
                    if (guideAnimationView.getProgress() <= 0.5f) {
                        BitmapCache.getInstance().loadRaw(getContext(), R.raw.g, null);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    emojiGuideState = EmojiGuideState.NONE;
                    // The first play stops at the 0.85 cap, so reaching it hides the view. A
                    // dismiss flagged during playback is started here.
                    if (guideAnimationView.getProgress() >= 0.85f) {
                        guideAnimationView.setVisibility(GONE);
                    }
                    if (pendingEmojiDismiss) {
                        pendingEmojiDismiss = false;
                        // Posted: a resume from inside this callback is undone as the animator
                        // stops right after it.
                        post(() -> hideEmojiGuide());
                    }
                }
            });
            // Caps the first play at 85%. The last part is kept for hideEmojiGuide, which raises
            // the cap to 1 and resumes from the current frame.
            guideAnimationView.setMaxProgress(0.85f);
            guideAnimationView.playAnimation();
            shown = true;
        }
        return shown;
    }

    /**
     * Sets DISAPPEAR, which onEmojiStoreClicked checks, before resuming playback to the end.
     */
    private void hideEmojiGuide() {
        emojiGuideDismissing = true;
        emojiGuideState = EmojiGuideState.DISAPPEAR;
        guideAnimationView.setMaxProgress(1f);
        guideAnimationView.resumeAnimation();
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The fragment is added only for the default SMS app and only once per attach.
        // commitAllowingStateLoss lets the commit go through even if the activity has already
        // saved its state.
        if (!conversationListAttached && DefaultAppHelper.getInstance().isDefaultSmsApp()) {
            Activity activity = Launcher.get(this.getContext());
            android.app.FragmentManager fragmentManager = activity.getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            ConversationListFragment conversationListFragment = new ConversationListFragment();
            transaction.add(R.id.afc, conversationListFragment);
            transaction.commitAllowingStateLoss();
            conversationListAttached = true;
            this.conversationListFragment = conversationListFragment;
        }

        // Asks for the pinned Messages shortcut on each attach until createMessagesShortcut has
        // saved its flag. In shortcut mode it is never asked.
        if (!LauncherIntents.SHORTCUT_MODE
            && !AppPrefs.getInstance(AppContext.context).getBoolean(
                "pref_shortcut_added_from_minus_one_hide", false)) {
            createMessagesShortcut(getContext());
        }
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the fragment and clearing both fields lets the next attach add a fresh one. If
        // removal throws, it is reported as an IllegalStateException and both fields stay as they
        // were.
        if (conversationListFragment != null) {
            try {
                Activity activity = Launcher.get(this.getContext());
                android.app.FragmentManager fragmentManager = activity.getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(conversationListFragment);
                transaction.commitAllowingStateLoss();
                conversationListAttached = false;
                conversationListFragment = null;
            } catch (Exception e) {
                CrashReporter.getInstance()
                    .logException(new IllegalStateException("MinusOneMessageView onDetachedFromWindow "
                        + e.getMessage()));
            }
        }
    }

    public void onShown(boolean shown) {
        shownFlag = true;
        if (DefaultAppHelper.getInstance().isDefaultSmsApp()) {
            setAsDefaultSms.setVisibility(GONE);
            // Same add as onAttachedToWindow, for when the app became the default SMS app after
            // attach. It needs the window, since the transaction targets a view in it. An existing
            // fragment is told the page was shown.
            if (!conversationListAttached && isAttachedToWindow()) {
                Activity activity = Launcher.get(this.getContext());
                android.app.FragmentManager fragmentManager = activity.getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                ConversationListFragment conversationListFragment = new ConversationListFragment();
                transaction.add(R.id.afc, conversationListFragment);
                transaction.commitAllowingStateLoss();
                conversationListAttached = true;
                this.conversationListFragment = conversationListFragment;
            } else if (conversationListFragment != null) {
                conversationListFragment.onPageShown(shown);
            }

            String[] permissions = SmsAppState.getRequiredPermissions();
            // Missing permissions are requested with code 1000, and the method returns at once.
            // That skips the guide, the prompt and every analytics event below for this call.
            if (permissions != null && permissions.length > 0) {
                PermissionHelper.requestPermissions(Launcher.get(getContext()),
                        permissions, 1000);
                return;
            }

            // After 500 ms the one-time emoji guide is tried. Once it has been shown before, the
            // set-as-default prompt is shown in its place.
            UiDispatcher.postDelayed(() -> {
                if (!showEmojiGuide()) {
                    DefaultPromptHelper.showSetAsDefaultPrompt(this);
                }
            }, 500L);

            if (DefaultHomeChecker.isDefaultHome()) {
                Analytics.logEvent("B1Screen_DefaultMessages_Show", true,
                        new String[]{"type", "DefaultLauncher"});
            } else {
                Analytics.logEvent("B1Screen_DefaultMessages_Show", true,
                        new String[]{"type", "UnDefaultLauncher"});
            }
        } else {
            // Not the default SMS app: the banner is shown and given the same shown argument.
            setAsDefaultSms.setVisibility(VISIBLE);
            setAsDefaultSms.showDefaultSmsPrompt(shown);
        }
        // The default SMS state is read again here, and the event's type and launcher parameters
        // come from it and from the default-home check.
        if (DefaultAppHelper.getInstance().isDefaultSmsApp()) {
            if (DefaultHomeChecker.isDefaultHome()) {
                Analytics.logEvent("B1Screen_Messages_Show", true,
                        new String[]{"type", "DefaultSMS", "launcher", "DefaultLauncher"});
            } else {
                Analytics.logEvent("B1Screen_Messages_Show", true,
                        new String[]{"type", "DefaultSMS", "launcher", "UnDefaultLauncher"});
            }
            AnalysisTracker.logEvent("SMS_Function", "SMS_Messages_Show", "default");
        } else {
            if (DefaultHomeChecker.isDefaultHome()) {
                Analytics.logEvent("B1Screen_Messages_Show", true,
                        new String[]{"type", "UnDefaultSMS", "launcher", "DefaultLauncher"});
            } else {
                Analytics.logEvent("B1Screen_Messages_Show", true,
                        new String[]{"type", "UnDefaultSMS", "launcher", "UnDefaultLauncher"});
            }
            AnalysisTracker.logEvent("SMS_Function", "SMS_Messages_Show", "undefault");
        }

    }

    public void onHome() {
        // Guides and logging run only if the page was shown since the last onHome, and only when
        // this launcher is not the default home.
        if (shownFlag) {
            Analytics.logEvent("B1Screen_Messages_Back", true);
            if (!DefaultHomeChecker.isDefaultHome()) {
                final AppPrefs settings = AppPrefs.getInstance(AppContext.context);
                // Short-circuit: if the shortcut flag is not yet saved, a shortcut is requested
                // now. A true result, meaning supported in shortcut mode, skips the guides for
                // this hide. If the flag was already saved, or the request returns false, the
                // guides below are tried.
                if (settings.getBoolean("pref_shortcut_added_from_minus_one_hide", false)
                        || !createMessagesShortcut(getContext())) {
                    defaultGuidePending = true;

                    // Guards the one-time set-as-default guide. Once shown, later hides go
                    // straight to the rating checks.
                    if (!settings.getBoolean(
                            "show_set_default_ball_guide_when_user_first_hide_minus_one",
                            false)) {
                        // The key checked just above is the one given to doOnce. Its action
                        // clears defaultGuidePending.
                        settings.doOnce(() -> {
                            defaultGuidePending = false;
                            SetAsDefaultActivity.start(getContext(), 5);
                            Analytics.logEvent("Opening_SetAsHome_Alert_Show", true);
                        }, "show_set_default_ball_guide_when_user_first_hide_minus_one");
                    }

                    // The flag is read after doOnce, so it is false only when doOnce ran its
                    // action during this call.
                    if (defaultGuidePending
                            && FiveStarRater.shouldShow()) {
                        if (!AppPrefs.getInstance(AppContext.context)
                                .getBoolean(
                                        "show_five_star_rate_when_default_launcher_user_first_hide_minus_one",
                                        false)) {
                            AppPrefs.getInstance(AppContext.context)
                                    .doOnce(
                                            () -> FiveStarRater.show(ActivityUtils.getActivity(getContext())),
                                            "show_five_star_rate_when_default_launcher_user_first_hide_minus_one");
                        } else {
                            // The counter counts this hide. The action passes 3 to runAtCount and
                            // resets the counter to 0 when it runs.
                            if (AppPrefs.getInstance(AppContext.context)
                                    .incrementAndGet("minus_one_hide_times_for_five_star_rate") >= 3) {
                                AppPrefs.getInstance(AppContext.context).runAtCount(() -> {
                                    FiveStarRater.show(ActivityUtils.getActivity(getContext()));
                                            AppPrefs.getInstance(AppContext.context).putInt(
                                                "minus_one_hide_times_for_five_star_rate",
                                                0);
                                        },
                                        "show_five_star_rate_when_user_hide_minus_one_on_3_6_9_time",
                                        3);
                            }
                        }
                    }

                }
            }

        }

        // Runs on every call, whether or not the page was shown: resets page state, closes an open
        // drawer and releases the banner if it is showing.
        startSource = StartSource.DESKTOP;
        shownFlag = false;
        if (drawerLayout.isDrawerOpen(navigationView)) {
            drawerLayout.closeDrawer(navigationView);
        }
        if (setAsDefaultSms.getVisibility() == VISIBLE) {
            setAsDefaultSms.release();
        }

    }

    public void setStartFrom(String from) {
        startSource = StartSource.DESKTOP;
    }

    /**
     * Back is consumed only while the page is shown: first to leave edit mode, then to close the
     * drawer. false lets the caller handle it.
     */
    public boolean onBackPressed() {
        if (shownFlag) {
            if (inEditMode) {
                exitEditMode();
                return true;
            } else if (drawerLayout.isDrawerOpen(navigationView)) {
                drawerLayout.closeDrawer(navigationView);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onEvent(String action, Event event) {
        switch (action) {
            case "event_mainpage_recreate":
                refreshTheme();
                break;
            default:
        }
    }

    /**
     * Asks the launcher to pin a Messages shortcut. The shortcut opens LauncherExtension with an
     * extra that asks it to snap to the minus-one page. Returns true only when pinning is
     * supported and shortcut mode is on.
     */
    private static boolean createMessagesShortcut(Context context) {
        Intent shortcutIntent = new Intent(context, LauncherExtension.class);
        shortcutIntent.setAction(Intent.ACTION_VIEW);
        shortcutIntent.putExtra("snap_to_minus_one_page", true);
        IconCompat appIcon = IconCompat.createWithResource(context, R.drawable.ic_messages);
        final ShortcutInfoCompat messagesShortcutInfo = new ShortcutInfoCompat.Builder(context,
            context.getResources().getString(R.string.cvx))
            .setIcon(appIcon)
            .setShortLabel(context.getResources().getString(R.string.cvx))
            .setIntent(shortcutIntent)
            .build();

        // Broadcast to the create-shortcut receiver, used as the callback for the pin request.
        // FLAG_UPDATE_CURRENT refreshes any existing PendingIntent with this request code.
        final PendingIntent shortcutCallbackIntent =
            PendingIntent.getBroadcast(context, 0, new Intent(context, QuickSMSLauncherCreateShortcutReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT);

        final boolean supported;
        try {
            supported = ShortcutManagerCompat.requestPinShortcut(context, messagesShortcutInfo,
                shortcutCallbackIntent.getIntentSender());
        } catch (IllegalStateException e) {
            return false;
        }
        // Saved whether or not pinning is supported, so a request that did not throw is not
        // repeated.
        AppPrefs.getInstance(AppContext.context)
            .putBoolean("pref_shortcut_added_from_minus_one_hide", true);
        if (supported) {
            // Success is judged 10 s later by the receiver's created flag, since the user may
            // still be confirming the pin.
            UiDispatcher.postDelayed(() -> {
                if (QuickSMSLauncherCreateShortcutReceiver.isShortcutCreated()) {
                    Analytics.logEvent("UserDesktop_MessagesIcon_Generate", true,
                            new String[]{"type", "Success"});
                } else {
                    Analytics.logEvent("UserDesktop_MessagesIcon_Generate", true,
                            new String[]{"type", "Fail"});
                }
            }, 10000L);
            return LauncherIntents.SHORTCUT_MODE;
        } else {
            // Shortcut is not supported
            Analytics.logEvent("UserDesktop_MessagesIcon_Generate", true, new String[]{"type", "Fail"});
        }

        return false;
    }

}
