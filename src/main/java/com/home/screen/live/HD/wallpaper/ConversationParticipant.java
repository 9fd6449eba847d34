package com.home.screen.live.HD.wallpaper;

import android.view.View;

/**
 * A view of the conversation list that makes room while a snackbar is shown over the list.
 */
public class ConversationParticipant {

    private final View view;

    public ConversationParticipant(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
