package com.home.screen.live.HD.wallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * The charging-show page the desktop's charging feature opens: the styles in a two-column
 * staggered grid. On every resume the permission row follows the current permission and the
 * tiles are rebound, so a style chosen in the preview shows its tick.
 */
public class ChargingShowActivity extends Activity {
    private ChargingShowAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setId(android.R.id.list);
        list.setBackgroundColor(0xff101820);
        list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new ChargingShowAdapter();
        list.setAdapter(adapter);
        setContentView(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.refreshPermission();
        adapter.notifyDataSetChanged();
    }
}
