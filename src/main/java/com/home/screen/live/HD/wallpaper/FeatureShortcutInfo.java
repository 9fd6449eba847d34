package com.home.screen.live.HD.wallpaper;

import android.content.Intent;

/**
 * A desktop shortcut made from a feature: a copy of the feature item that launches its intent.
 */
public class FeatureShortcutInfo extends ItemInfo {
    public final FeatureInfo feature;

    public FeatureShortcutInfo(FeatureInfo feature) {
        super(feature);
        this.feature = feature;
        this.itemType = 1;
    }

    @Override
    public Intent getIntent() {
        return feature.getIntent();
    }
}
