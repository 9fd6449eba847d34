package com.home.screen.live.HD.wallpaper;

/**
 * Tells the user's own participant from the others.
 */
public class ParticipantChecker {

    /** The participant id of the user (the sending SIM). */
    public static final String SELF_PARTICIPANT_ID = "self";

    public static boolean isSelf(String participantId) {
        return SELF_PARTICIPANT_ID.equals(participantId);
    }
}
