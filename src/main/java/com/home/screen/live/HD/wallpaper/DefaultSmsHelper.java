package com.home.screen.live.HD.wallpaper;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.provider.Telephony;

import com.android.messaging.datamodel.data.MessageData;

/**
 * Intents of the SMS part: asking to become the default SMS app, and opening a conversation, a
 * new message or the app's settings.
 */
public class DefaultSmsHelper {
    private static final DefaultSmsHelper INSTANCE = new DefaultSmsHelper();
    private static final String CONVERSATION_ACTIVITY = "com.android.messaging.ui.conversation.ConversationActivity";
    private static final String EXTRA_CONVERSATION_ID = "conversation_id";

    public static DefaultSmsHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The system screen that asks the user to make this app the default SMS app: the SMS role
     * request on Android 10 and later, the change-default dialog before.
     */
    public Intent getSetDefaultIntent(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = context.getSystemService(RoleManager.class);
            if (roleManager != null) {
                return roleManager.createRequestRoleIntent(RoleManager.ROLE_SMS);
            }
        }
        Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
        intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, context.getPackageName());
        return intent;
    }

    /**
     * Opens the app's conversation screen on the conversation.
     *
     * @param draft            a message to put in the compose field, or null
     * @param activityOptions  options of the activity transition, or null
     * @param customTransition whether the caller animates the transition itself
     */
    public void openConversation(Context context, String conversationId, MessageData draft,
            android.os.Bundle activityOptions, boolean customTransition) {
        Intent intent = new Intent().setClassName(context, CONVERSATION_ACTIVITY);
        intent.putExtra(EXTRA_CONVERSATION_ID, conversationId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent, activityOptions);
    }

    /**
     * Opens the app's conversation screen for a new message.
     *
     * @param draft a message to put in the compose field, or null
     */
    public void openCompose(Context context, MessageData draft) {
        ActivityLauncher.launch(context, new Intent().setClassName(context, CONVERSATION_ACTIVITY));
    }

    /**
     * Opens the system settings of this app.
     */
    public void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        ActivityLauncher.launch(context, intent);
    }
}
