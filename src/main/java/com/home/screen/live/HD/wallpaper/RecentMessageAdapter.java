/*
 * Lists recent message texts in a RecyclerView, each with the time recorded when the adapter was
 * built or the message was added. Tapping a message's text opens the adapter's conversation
 * through the default SMS helper and posts a "finish_message_box" event. The messages list and a
 * parallel timestamp list share positions, and addMessage appends to both before notifying the
 * insert.
 */
package com.home.screen.live.HD.wallpaper;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.home.sms.messages.emoji.R;

import java.util.ArrayList;

public class RecentMessageAdapter extends RecyclerView.Adapter {

    public static class MessageViewHolder extends RecyclerView.ViewHolder {

        TextView messageText;
        TextView timeText;

        public MessageViewHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.n3);
            timeText = itemView.findViewById(R.id.n4);
        }

    }

    private ArrayList<String> messages;
    /**
     * Parallel to messages by index; the constructor records a single timestamp, which backs
     * position 0.
     */
    private ArrayList<Long> timestamps;
    private String conversationId;

    RecentMessageAdapter(ArrayList<String> messages, String conversationId) {
        this.messages = messages;
        this.conversationId = conversationId;
        this.timestamps = new ArrayList<>(4);
        timestamps.add(System.currentTimeMillis());
    }

    void addMessage(String message) {
        messages.add(message);
        timestamps.add(System.currentTimeMillis());
        // The new row is the last index of both lists, so only that position is announced.
        notifyItemInserted(messages.size()-1);
    }

    public MessageViewHolder createMessageViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View rootView = layoutInflater.inflate(R.layout.pe, parent, false);
        MessageViewHolder viewHolder = new MessageViewHolder(rootView);
        // Every row opens the same conversation, the one given to the constructor.
        viewHolder.messageText.setOnClickListener(v -> {
            DefaultSmsHelper.getInstance().openConversation(v.getContext(), conversationId, null, null, false);
            EventBus.post("finish_message_box");
        });
        return viewHolder;
    }

    public void bindViewHolder(MessageViewHolder holder, int position) {
        holder.messageText.setText(messages.get(position));
        holder.timeText.setText(TimeFormatter.formatTime(timestamps.get(position)).toString());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMessageViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MessageViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return messages == null ? 0 : messages.size();
    }

}
