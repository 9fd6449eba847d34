package com.android.messaging.ui.smsshow;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.home.screen.live.HD.wallpaper.BaseActivity;
import com.home.screen.live.HD.wallpaper.RemoteConfig;
import com.home.screen.live.HD.wallpaper.ThemeColors;
import com.home.sms.messages.emoji.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The SMS-show screen (drawer item "SMS show"): the items the config names (Application/SmsShow/Items,
 * each an id and an image path on the content server). A tapped item opens its detail screen, which
 * downloads and applies it.
 */
public class SmsShowListActivity extends BaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_show_list_activity);
        findViewById(R.id.sms_show_list_title).setBackgroundColor(ThemeColors.getPrimaryColor());
        final List<Map<String, ?>> items = (List<Map<String, ?>>) RemoteConfig.getList("Application", "SmsShow", "Items");
        final String baseUrl = RemoteConfig.getString("", "ContentServer", "BaseUrl");
        final List<String> names = new ArrayList<>();
        for (Map<String, ?> item : items) {
            names.add(getString(R.string.sms_show_item, RemoteConfig.getInt(item, 0, "Id")));
        }
        final ListView list = findViewById(R.id.sms_show_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, SmsShowDetailActivity.class)
                        .putExtra("sms_show_id", RemoteConfig.getInt(items.get(position), 0, "Id"))
                        .putExtra("sms_show_url", baseUrl + RemoteConfig.getString(items.get(position), "", "Image"))));
    }
}
