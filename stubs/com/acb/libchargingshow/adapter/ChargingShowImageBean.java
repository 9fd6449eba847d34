/*
 * Stand-in for the charging-show SDK's style item (com.acb.libchargingshow.adapter): one charging
 * style with its id and its image (a GIF when animated), parsed from the config's style maps
 * (Id, Image; a relative Image path is taken under the content server's base URL).
 */
package com.acb.libchargingshow.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import com.home.screen.live.HD.wallpaper.RemoteConfig;
import com.home.screen.live.HD.wallpaper.ChargingShowItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChargingShowImageBean extends ChargingShowItem implements Parcelable {
    public String id;
    public String imageUrl;

    public ChargingShowImageBean(String id, String imageUrl) {
        this.itemType = 1;
        this.id = id;
        this.imageUrl = imageUrl;
    }

    public boolean isAnimated() {
        return imageUrl != null && imageUrl.toLowerCase().endsWith(".gif");
    }

    public static List<ChargingShowImageBean> parseList(List<Map<String, ?>> list) {
        List<ChargingShowImageBean> beans = new ArrayList<>();
        if (list == null) {
            return beans;
        }
        String base = RemoteConfig.getString("", "ContentServer", "BaseUrl");
        for (Map<String, ?> map : list) {
            String image = String.valueOf(map.get("Image"));
            beans.add(new ChargingShowImageBean(String.valueOf(map.get("Id")),
                    image.startsWith("http") ? image : base + image));
        }
        return beans;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(imageUrl);
    }

    public static final Creator<ChargingShowImageBean> CREATOR = new Creator<ChargingShowImageBean>() {
        @Override
        public ChargingShowImageBean createFromParcel(Parcel in) {
            return new ChargingShowImageBean(in.readString(), in.readString());
        }

        @Override
        public ChargingShowImageBean[] newArray(int size) {
            return new ChargingShowImageBean[size];
        }
    };
}
