package com.android.messaging.datamodel.data;

/**
 * A draft message handed to a conversation or compose screen. The callers pass none yet.
 */
public class MessageData {
}
