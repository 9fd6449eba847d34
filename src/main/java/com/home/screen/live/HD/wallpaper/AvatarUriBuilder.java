package com.home.screen.live.HD.wallpaper;

import android.net.Uri;
import android.text.TextUtils;

import com.android.messaging.datamodel.data.ParticipantData;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds and parses messaging://avatar uris for participants, groups and local resources.
 */
public class AvatarUriBuilder {

    /**
     * A "b" uri with no query parameters, so getIdParameter, getNameParameter and the other
     * parameter getters find nothing in it.
     */
    public static final Uri DEFAULT_AVATAR_URI = new Uri.Builder()
            .scheme("messaging")
            .authority("avatar")
            .appendPath("b").build();

    /**
     * An "s" uri with an empty id, contact id 0 and the group flag true, built through
     * buildParticipantUri when the class initialises.
     */
    private static final Uri EMPTY_DEFAULT_URI = buildParticipantUri("", false /* isSelf */,
            0 /* c */, true /* isGroup */);
    /**
     * The same empty "s" uri with the group flag false.
     */
    private static final Uri EMPTY_PLAIN_URI = buildParticipantUri("", false /* isSelf */,
            0 /* c */, false /* isGroup */);

    /**
     * Builds an avatar uri for the given participants. A single participant gets its own uri,
     * several participants get a group uri made of the uris of at most four of them.
     * @param participantUris the participants, must not be empty
     * @return constructed avatar uri
     */
    public static Uri buildForParticipants(List<ParticipantData> participantUris) {
        Preconditions.checkNotNull(participantUris);
        Preconditions.checkArgument(!participantUris.isEmpty());

        Uri uri;
        if (participantUris.size() == 1) {
            uri = buildForParticipant(participantUris.get(0));
        } else {
            // Only the first four participants in list order are used; for example, six
            // participants give a "g" uri with four "p" values.
            final int count = Math.min(participantUris.size(), 4);
            final ArrayList<Uri> avatarUris = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                avatarUris.add(buildForParticipant(participantUris.get(i)));
            }
            uri = buildForUris(avatarUris);
        }
        return uri;
    }

    /**
     * A one-element list returns that uri itself, after checking it is an avatar uri. Longer lists
     * become a "g" uri. Each item must be an avatar uri or a local resource uri, or the
     * precondition fails.
     */
    public static Uri buildForUris(final List<Uri> avatarUris) {
        Preconditions.checkNotNull(avatarUris);
        Preconditions.checkArgument(!avatarUris.isEmpty());

        Uri uri;
        if (avatarUris.size() == 1) {
            // A single avatar uri is used as it is.
            uri = avatarUris.get(0);
            Preconditions.checkArgument(isAvatarUri(uri));
        } else {
            // Several avatars: pass up to four uris along as query string encoded values.
            final Uri.Builder applicationUriBuilder = new Uri.Builder();
            applicationUriBuilder.scheme("messaging");
            applicationUriBuilder.authority("avatar");
            applicationUriBuilder.appendPath("g");
            // Items past the fourth are dropped, matching the cap in buildForParticipants.
            final int count = Math.min(avatarUris.size(), 4);
            for (int i = 0; i < count; i++) {
                final Uri uriItem = avatarUris.get(i);
                Preconditions.checkNotNull(uriItem);
                Preconditions.checkArgument(UriUtils.isLocalResourceUri(uriItem)
                        || isAvatarUri(uriItem));
                // No need to escape the uriItem as the builder escapes the entire part.
                applicationUriBuilder.appendQueryParameter("p", uriItem.toString());
            }
            uri = applicationUriBuilder.build();
        }
        return uri;
    }

    /**
     * The profile photo uri, parsed when present, becomes the contact uri. The avatar id is passed
     * as the id fallback for when there is no normalized destination.
     */
    public static Uri buildForParticipant(final ParticipantData avatarUri) {
        Preconditions.checkNotNull(avatarUri);
        final String lookupUri = avatarUri.getProfilePhotoUri();
        return buildForContact(lookupUri == null ? null : Uri.parse(lookupUri),
                avatarUri.getDisplayName(), avatarUri.getAvatarId(), avatarUri.getNormalizedDestination());
    }

    /**
     * Chooses a name or id uri from the display text, then lets a non-null contact uri override or
     * wrap it.
     */
    public static Uri buildForContact(Uri contactUri, CharSequence displayNameOrPhoneNumber,
            String avatarUri, String normalizedDestination) {
        Uri constructedUri;
        // The emptiness check must come first, because isNotInternational reads charAt(0) and
        // would throw on an empty string.
        if (!TextUtils.isEmpty(displayNameOrPhoneNumber)
                && isNotInternational(displayNameOrPhoneNumber)) {
            // A name or a number without '+' gets a lookup uri.
            constructedUri = buildNameUri(displayNameOrPhoneNumber, normalizedDestination);
        } else {
            // Otherwise identify by the normalized destination, or the avatar id without it.
            final String primaryInfo = !TextUtils.isEmpty(normalizedDestination)
                    ? normalizedDestination : avatarUri;
            // For example, display text starting with '+' and a non-empty normalized destination
            // give a "d" uri whose i is that destination.
            constructedUri = buildIdUri(primaryInfo);
        }

        // A local resource contact uri is kept as "m" with the constructed uri as the "f"
        // fallback. Any other contact uri replaces the constructed uri entirely.
        if (contactUri != null) {
            if (UriUtils.isLocalResourceUri(contactUri)) {
                // Keep the constructed uri as fallback for the local resource.
                constructedUri = buildFromToUri(contactUri, constructedUri);
            } else {
                constructedUri = contactUri;
            }
        }

        return constructedUri;
    }

    /**
     * Looks only at the first character, so the caller must pass non-empty text.
     */
    public static boolean isNotInternational(CharSequence numberOrName) {
        return numberOrName.charAt(0) != '+';
    }

    /**
     * Requires original.isContactResolved() to be true and a non-empty override or getProfilePhotoUri(). With an empty override
     * this is the same as buildForParticipant; otherwise it builds an "s" uri that takes its
     * contact id from getContactId().
     */
    public static Uri buildWithOverride(ParticipantData original, String displayDestinationOverride,
            boolean isSelf, boolean isGroup) {
        Preconditions.checkNotNull(original);
        Preconditions.checkArgument(original.isContactResolved());
        Preconditions.checkArgument(!TextUtils.isEmpty(displayDestinationOverride) ||
                !TextUtils.isEmpty(original.getProfilePhotoUri()));

        if (TextUtils.isEmpty(displayDestinationOverride)) {
            return buildForParticipant(original);
        }
        return buildParticipantUri(displayDestinationOverride,
                isSelf, original.getContactId(), isGroup);
    }

    /**
     * Every value is stored as a string and read back by getIdParameter, getCountParameter,
     * isSelfParameter and isGroupParameter. For example, contact id 7 with self false and group
     * true gives c=7, s=false, g=true.
     */
    private static Uri buildParticipantUri(final String displayDestination, final boolean isSelf,
            final int participantContactId, final boolean isGroup) {
        final Uri.Builder applicationUriBuilder = new Uri.Builder();
        applicationUriBuilder.scheme("messaging");
        applicationUriBuilder.authority("avatar");
        applicationUriBuilder.appendPath("s");

        applicationUriBuilder.appendQueryParameter("i", displayDestination);
        applicationUriBuilder.appendQueryParameter("c",
                String.valueOf(participantContactId));
        applicationUriBuilder.appendQueryParameter("s", String.valueOf(isSelf));
        applicationUriBuilder.appendQueryParameter("g", String.valueOf(isGroup));

        return applicationUriBuilder.build();
    }

    /**
     * The primary goes in "m" and the fallback in "f", which getMessageUri and getFromUri parse
     * back.
     */
    private static Uri buildFromToUri(Uri primary, Uri secondary) {
        Preconditions.checkNotNull(primary);
        Preconditions.checkNotNull(secondary);
        final Uri.Builder applicationUriBuilder = new Uri.Builder();
        applicationUriBuilder.scheme("messaging");
        applicationUriBuilder.authority("avatar");
        applicationUriBuilder.appendPath("r");
        applicationUriBuilder.appendQueryParameter("m", primary.toString());
        applicationUriBuilder.appendQueryParameter("f", secondary.toString());
        return applicationUriBuilder.build();
    }

    private static Uri buildNameUri(CharSequence displayNameOrPhoneNumber,
            String normalizedDestination) {
        Preconditions.checkNotNull(displayNameOrPhoneNumber);

        final Uri.Builder applicationUriBuilder = new Uri.Builder();
        applicationUriBuilder.scheme("messaging");
        applicationUriBuilder.authority("avatar");
        applicationUriBuilder.appendPath("l");
        final String name = String.valueOf(displayNameOrPhoneNumber);
        applicationUriBuilder.appendQueryParameter("n", name); /* name */
        // With no normalized destination, the name doubles as the id.
        applicationUriBuilder.appendQueryParameter("i",
                TextUtils.isEmpty(normalizedDestination) ? name /* id */
                        : normalizedDestination);
        return applicationUriBuilder.build();
    }

    private static Uri buildIdUri(String primaryInfo) {
        final Uri.Builder applicationUriBuilder = new Uri.Builder();
        applicationUriBuilder.scheme("messaging");
        applicationUriBuilder.authority("avatar");
        applicationUriBuilder.appendPath("d");
        applicationUriBuilder.appendQueryParameter("i", primaryInfo);
        return applicationUriBuilder.build();
    }

    /**
     * Matches on scheme and authority only, so every path type counts, including "g" and "r".
     */
    public static boolean isAvatarUri(Uri uri) {
        Preconditions.checkNotNull(uri);
        return uri != null
                && TextUtils.equals("messaging", uri.getScheme())
                && TextUtils.equals("avatar", uri.getAuthority());
    }

    /**
     * The first path segment, such as "g" for a group uri; null when the uri has no path.
     */
    public static String getPathType(Uri uri) {
        Preconditions.checkNotNull(uri);
        final List<String> paths = uri.getPathSegments();
        return paths.isEmpty() ? null : paths.get(0);
    }

    public static String getIdParameter(Uri uri) {
        Preconditions.checkNotNull(uri);
        return uri.getQueryParameter("i");
    }

    public static String getNameParameter(Uri uri) {
        Preconditions.checkNotNull(uri);
        return uri.getQueryParameter("n");
    }

    /**
     * The "p" values in the order they were appended; empty when there are none.
     */
    public static List<String> getParticipantUris(Uri uri) {
        Preconditions.checkNotNull(uri);
        return uri.getQueryParameters("p");
    }

    /**
     * Integer.valueOf throws NumberFormatException when "c" is missing or not numeric, so this
     * only suits "s" uris.
     */
    public static int getCountParameter(Uri uri) {
        Preconditions.checkNotNull(uri);
        return Integer.valueOf(uri.getQueryParameter("c"));
    }

    /**
     * Boolean.valueOf yields true only for "true" (any case), so a missing parameter reads as
     * false.
     */
    public static boolean isSelfParameter(Uri uri) {
        Preconditions.checkNotNull(uri);
        return Boolean.valueOf(uri.getQueryParameter("s"));
    }

    public static boolean isGroupParameter(Uri uri) {
        Preconditions.checkNotNull(uri);
        return Boolean.valueOf(uri.getQueryParameter("g"));
    }

    /**
     * Null when there is no "m" parameter, which is the case for every kind except "r".
     */
    public static Uri getMessageUri(Uri uri) {
        Preconditions.checkNotNull(uri);
        String value = uri.getQueryParameter("m");
        return value == null ? null : Uri.parse(value);
    }

    public static Uri getFromUri(Uri uri) {
        Preconditions.checkNotNull(uri);
        String value = uri.getQueryParameter("f");
        return value == null ? null : Uri.parse(value);
    }
}
