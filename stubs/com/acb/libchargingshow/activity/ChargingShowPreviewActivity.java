/*
 * Stand-in for the charging-show SDK's style preview (com.acb.libchargingshow.activity): pages
 * the styles full screen, starting at the tapped one, and the button makes the shown style the
 * current charging screen; without the overlay permission the app is asked to guide the user to it.
 */
package com.acb.libchargingshow.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import com.acb.libchargingshow.adapter.ChargingShowImageBean;
import com.acb.libchargingshow.view.SlideViewPager;
import com.home.screen.live.HD.wallpaper.AppContext;
import com.home.screen.live.HD.wallpaper.AppPrefs;
import com.home.screen.live.HD.wallpaper.ChargingShowTracker;
import com.home.screen.live.HD.wallpaper.SlidePagerAdapter;

import java.util.ArrayList;

public class ChargingShowPreviewActivity extends Activity {
    public static final String EXTRA_STYLES = "styles";
    public static final String EXTRA_INDEX = "index";

    private SlideViewPager pager;
    private ArrayList<ChargingShowImageBean> beans;

    public static void start(Context context, ArrayList<ChargingShowImageBean> beans, int index) {
        Intent intent = new Intent(context, ChargingShowPreviewActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_STYLES, beans);
        intent.putExtra(EXTRA_INDEX, index);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beans = getIntent().getParcelableArrayListExtra(EXTRA_STYLES);
        if (beans == null) {
            beans = new ArrayList<>();
        }
        FrameLayout root = new FrameLayout(this);
        pager = new SlideViewPager(this);
        pager.setId(android.R.id.list);
        pager.setAdapter(new SlidePagerAdapter(pager, beans));
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_INDEX, 0), false);
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        Button choose = new Button(this);
        choose.setId(android.R.id.button1);
        choose.setText("Set as charging screen");
        choose.setOnClickListener(v -> {
            if (!beans.isEmpty()) {
                // The style ChargingShowTracker.isCurrentStyle reports as current.
                AppPrefs.getInstance(AppContext.PREF_FILE_COMMON).putString("charging_show_style", beans.get(pager.getCurrentItem()).id);
            }
            if (!ChargingShowTracker.getInstance().hasPermission()) {
                ChargingShowTracker.getInstance().requestFloatWindowPermission(getApplicationContext());
            }
            finish();
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = (int) (32 * getResources().getDisplayMetrics().density);
        root.addView(choose, params);
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        // Destroying the pages releases them.
        pager.setAdapter(null);
        super.onDestroy();
    }
}
