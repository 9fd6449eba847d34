/*
 * Builds one conversation card. The constructor inflates the layout, shows the item's title, fills
 * a vertical RecyclerView with the item's text as its first message, tags the view with the
 * conversation id and starts loading the avatar off the UI thread. Later messages are appended
 * through addMessage, and sendReply hands reply text to NoConfirmationSmsSendService for the same
 * conversation and self id.
 */
package com.home.screen.live.HD.wallpaper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.messaging.datamodel.NoConfirmationSmsSendService;
import com.android.messaging.datamodel.data.MessageBoxItemData;
import com.home.sms.messages.emoji.R;

import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public class MessageItemView extends FrameLayout {

    private RecentMessageAdapter adapter;

    private String conversationId;

    private String sender;

    private ImageView imageView;

    public MessageItemView(Context context, MessageBoxItemData item) {
        super(context, null);
        LayoutInflater.from(context).inflate(R.layout.pc, this, true);
        // sender keeps the self id, which sendReply passes back as the "self_id" extra.
        this.sender = item.getSelfId();
        this.conversationId = item.getConversationId();
        RecyclerView listView = findViewById(R.id.jt);
        imageView = findViewById(R.id.ayt);
        ((TextView) findViewById(R.id.ag5)).setText(item.getTitle());
        loadImage(Uri.parse(item.getAvatarUri()));
        listView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        ArrayList<String> messages = new ArrayList<String>();
        messages.add(item.getText());
        adapter = new RecentMessageAdapter(messages, conversationId);
        listView.setAdapter(adapter);
        // Tagging the view with the conversation id lets callers find this card with
        // findViewWithTag.
        setTag(conversationId);
    }

    public void addMessage(String message) {
        adapter.addMessage(message);
    }

    public void sendReply(String text) {
        // Starts the service with the context from AppComponent, not with this view's own context.
        Context context = AppComponent.getInstance().getContext();
        MessageSendHelper.prepareSend();
        Intent intent = new Intent(context, NoConfirmationSmsSendService.class);
        // ACTION_RESPOND_VIA_MESSAGE with EXTRA_TEXT is the platform's quick-reply intent form;
        // the two extras that follow name the conversation and the sending identity.
        intent.setAction(TelephonyManager.ACTION_RESPOND_VIA_MESSAGE);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra("self_id", sender);
        intent.putExtra("conversation_id", conversationId);
        context.startService(intent);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    private void loadImage(final Uri uri) {
        // The avatar is resolved at 38 dp square on a background thread, and the bitmap is then
        // set from a runnable posted through UiDispatcher; a null result leaves the current image
        // unchanged.
        UiDispatcher.runInBackground(new Runnable() {
            public void run() {
                ImageResult result = (ImageResult)ServiceRegistry.getInstance()
                        .resolve(new ImageRequestBuilder(uri, DensityUtils.dpToPx(38.0F), DensityUtils.dpToPx(38.0F), SmsAppState.getSettings()).build(getContext()));
                UiDispatcher.post(new Runnable() {
                    public void run() {
                        if (result != null) {
                            imageView.setImageBitmap(result.getBitmap());
                        }
                    }
                });
            }
        });

    }
}
