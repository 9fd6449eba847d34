package com.home.screen.live.HD.wallpaper;

import android.os.Process;
import android.os.UserHandle;

/**
 * The user profile an item belongs to (the role of UserHandle in a launcher's item model).
 */
public class ItemProfile {
    private static ItemProfile current;

    private final UserHandle user;

    private ItemProfile(UserHandle user) {
        this.user = user;
    }

    /** The profile this process runs in. */
    public static synchronized ItemProfile current() {
        if (current == null) {
            current = new ItemProfile(Process.myUserHandle());
        }
        return current;
    }

    public UserHandle getUser() {
        return user;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemProfile && ((ItemProfile) o).user.equals(user);
    }

    @Override
    public int hashCode() {
        return user.hashCode();
    }

    @Override
    public String toString() {
        return "ItemProfile(" + user + ")";
    }
}
