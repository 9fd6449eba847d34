/*
 * Keeps one preference: the chosen family name under PREF_KEY_FONT_FAMILY in the main AppPrefs,
 * which getTypeface reads on every call. The screen lists FAMILIES, with labels taken from NAMES
 * at the same index, and draws each row in its own face. A tap writes the preference, restyles the
 * preview and rebinds the list so the selection mark moves.
 */
package com.android.messaging.ui.appsettings;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.home.screen.live.HD.wallpaper.AppContext;
import com.home.screen.live.HD.wallpaper.AppPrefs;
import com.home.sms.messages.emoji.R;

/**
 * The font screen (drawer item "Font"): a list of the system's font families, each shown in its
 * own face; picking one makes it the font of the messaging texts (getTypeface).
 */
public class ChangeFontActivity extends AppCompatActivity {
    /**
     * Stores the family name string rather than an index, so reordering FAMILIES keeps a saved
     * choice.
     */
    static final String PREF_KEY_FONT_FAMILY = "pref_key_messaging_font_family";

    /** Family names, in Typeface.create's terms; the first is the default. */
    static final String[] FAMILIES = {"sans-serif", "serif", "monospace", "sans-serif-condensed"};
    /**
     * NAMES[i] labels FAMILIES[i], and getItemCount counts FAMILIES, so NAMES must be at least as
     * long.
     */
    private static final String[] NAMES = {"Default", "Serif", "Monospace", "Condensed"};

    private TextView preview;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    /**
     * The font the messaging texts use: the family picked here, or the default.
     */
    public static Typeface getTypeface(int style) {
        // With nothing saved, sans-serif is used; for example, saving "serif" and passing
        // Typeface.BOLD gives bold serif.
        return Typeface.create(AppPrefs.getInstance(AppContext.PREFS_MAIN)
                .getString(PREF_KEY_FONT_FAMILY, FAMILIES[0]), style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_font_activity);
        preview = findViewById(R.id.change_font_preview);
        // The preview starts in the saved font before any pick is made.
        preview.setTypeface(getTypeface(Typeface.NORMAL));
        RecyclerView list = findViewById(R.id.change_font_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.change_font_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                TextView name = (TextView) holder.itemView;
                final String family = FAMILIES[position];
                name.setText(NAMES[position]);
                name.setTypeface(Typeface.create(family, Typeface.NORMAL));
                // The selected state compares each row with the saved name, so only rows equal to
                // it are marked, and a saved value that is not in FAMILIES marks none.
                name.setSelected(family.equals(AppPrefs.getInstance(AppContext.PREFS_MAIN)
                        .getString(PREF_KEY_FONT_FAMILY, FAMILIES[0])));
                // The listener captures this position's family and is set again on every bind,
                // because holders are reused.
                name.setOnClickListener(v -> onFontPicked(family));
            }

            @Override
            public int getItemCount() {
                return FAMILIES.length;
            }
        };
        list.setAdapter(adapter);
    }

    private void onFontPicked(String family) {
        // The preference is written first, so the getTypeface call below reads the new choice.
        AppPrefs.getInstance(AppContext.PREFS_MAIN).putString(PREF_KEY_FONT_FAMILY, family);
        preview.setTypeface(getTypeface(Typeface.NORMAL));
        // A full rebind updates the selected state of both the old row and the new one.
        adapter.notifyDataSetChanged();
    }
}
