/*
 * Builds avatar uris from ParticipantData through AvatarUriBuilder and reads each one back with
 * its getters, so every construction must round-trip. The path type returned depends on the input:
 * a named contact, a bare destination, a group of members, a photo uri that wraps a fallback uri,
 * and an override that adds a count and two flags; a plain contacts uri is not taken as an avatar
 * uri.
 */
package com.home.screen.live.HD.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.android.messaging.datamodel.data.ParticipantData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AvatarUriBuilderTest {

    /**
     * Derives the lookup key from the contact id, so two calls with the same arguments give equal
     * participants; the fifth constructor argument is true in every case here.
     */
    private static ParticipantData participant(String photo, String name, String destination, int contactId) {
        return new ParticipantData(photo, name, "lookup-" + contactId, destination, true, contactId);
    }

    @Test
    public void participantUrisParseBackToTheirParts() {
        // With no photo and a name, the uri carries both the display name and the destination, and
        // the destination comes back as the id parameter.
        Uri named = AvatarUriBuilder.buildForParticipant(participant(null, "Ann Lee", "+15550101", 7));
        assertTrue(AvatarUriBuilder.isAvatarUri(named));
        assertEquals("l", AvatarUriBuilder.getPathType(named));
        assertEquals("Ann Lee", AvatarUriBuilder.getNameParameter(named));
        assertEquals("+15550101", AvatarUriBuilder.getIdParameter(named));

        // An international number without a name is identified by its destination.
        Uri number = AvatarUriBuilder.buildForParticipant(participant(null, "+15550102", "+15550102", 0));
        assertEquals("d", AvatarUriBuilder.getPathType(number));
        assertEquals("+15550102", AvatarUriBuilder.getIdParameter(number));

        // A group keeps the uris of its first four members, in order.
        List<ParticipantData> five = Arrays.asList(participant(null, "A", "1", 1), participant(null, "B", "2", 2),
                participant(null, "C", "3", 3), participant(null, "D", "4", 4), participant(null, "E", "5", 5));
        // Five members go in but only four member uris come back, and each one parses as a
        // participant uri of its own, so its name can be read again.
        Uri group = AvatarUriBuilder.buildForParticipants(five);
        assertEquals("g", AvatarUriBuilder.getPathType(group));
        List<String> members = AvatarUriBuilder.getParticipantUris(group);
        assertEquals(4, members.size());
        assertEquals("D", AvatarUriBuilder.getNameParameter(Uri.parse(members.get(3))));

        // A local resource photo wraps the constructed uri as its fallback.
        Uri local = AvatarUriBuilder.buildForParticipant(
                participant("android.resource://com.home.sms.messages.emoji/1", "Ann Lee", "+15550101", 7));
        // Given a photo, the photo uri is the message uri and the uri built without it is the
        // fallback, equal to the named uri above because every other field matches.
        assertEquals("r", AvatarUriBuilder.getPathType(local));
        assertEquals(Uri.parse("android.resource://com.home.sms.messages.emoji/1"), AvatarUriBuilder.getMessageUri(local));
        assertEquals(named, AvatarUriBuilder.getFromUri(local));

        // The count parameter reads back as 7, the contact id given to participant, and the two
        // flags read back in the order they were passed.
        Uri override = AvatarUriBuilder.buildWithOverride(participant(null, "Ann Lee", "+15550101", 7),
                "Work", true, false);
        assertEquals("s", AvatarUriBuilder.getPathType(override));
        assertEquals(7, AvatarUriBuilder.getCountParameter(override));
        assertTrue(AvatarUriBuilder.isSelfParameter(override));
        assertFalse(AvatarUriBuilder.isGroupParameter(override));
        assertFalse(AvatarUriBuilder.isAvatarUri(Uri.parse("content://contacts/1")));
    }
}
