package com.android.messaging.datamodel.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One incoming message as the message box shows it: the self (receiving SIM) id, the conversation
 * id, the title (sender name or number), the avatar uri and the message text.
 */
public class MessageBoxItemData implements Parcelable {

    private final String selfId;
    private final String conversationId;
    private final String title;
    private final String avatarUri;
    private final String text;

    public MessageBoxItemData(String selfId, String conversationId, String title, String avatarUri,
            String text) {
        this.selfId = selfId;
        this.conversationId = conversationId;
        this.title = title;
        this.avatarUri = avatarUri;
        this.text = text;
    }

    protected MessageBoxItemData(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    /** The self (receiving subscription) id. */
    public String getSelfId() {
        return selfId;
    }

    /** The conversation id. */
    public String getConversationId() {
        return conversationId;
    }

    /** The title: the sender's name or number. */
    public String getTitle() {
        return title;
    }

    /** The avatar uri. */
    public String getAvatarUri() {
        return avatarUri;
    }

    /** The message text. */
    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(selfId);
        dest.writeString(conversationId);
        dest.writeString(title);
        dest.writeString(avatarUri);
        dest.writeString(text);
    }

    public static final Creator<MessageBoxItemData> CREATOR = new Creator<MessageBoxItemData>() {
        @Override
        public MessageBoxItemData createFromParcel(Parcel in) {
            return new MessageBoxItemData(in);
        }

        @Override
        public MessageBoxItemData[] newArray(int size) {
            return new MessageBoxItemData[size];
        }
    };
}
