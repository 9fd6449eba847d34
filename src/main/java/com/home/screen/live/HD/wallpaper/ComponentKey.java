/*
 * Pairs a ComponentName with an ItemProfile, which may be null, as a value key. equals and
 * hashCode both use the two fields, so equal keys hash alike.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.ComponentName;

/**
 * A component in one profile; the key of the icon cache.
 */
public class ComponentKey {
    public final ComponentName componentName;
    public final ItemProfile profile;

    public ComponentKey(ComponentName componentName, ItemProfile profile) {
        this.componentName = componentName;
        this.profile = profile;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ComponentKey)) {
            return false;
        }
        ComponentKey other = (ComponentKey) o;
        return other.componentName.equals(componentName)
                && (profile == null ? other.profile == null : profile.equals(other.profile));
    }

    @Override
    public int hashCode() {
        // A component hashing to 7 with no profile gives 7 * 31 + 0 = 217.
        return componentName.hashCode() * 31 + (profile == null ? 0 : profile.hashCode());
    }

    @Override
    public String toString() {
        // A null profile prints as "null".
        return componentName.flattenToString() + "#" + profile;
    }
}
