/*
 * Lays out the top games as a two-column grid of cells positioned by hand inside a RelativeLayout.
 * Each bind clears the layout and inflates one cell per game. Every cell has rounded corners, a
 * click effect and a cover image. A tap logs analytics and starts the game. placeItem converts a
 * cell's index into margins, so the layout needs no rules between views.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.acb.gamecenter.Game;
import com.acb.gamecenter.GameItemView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.superapps.view.ClickEffectLayout;

import java.util.ArrayList;
import java.util.List;

public class TopGamesView extends GameItemView {

    private RelativeLayout contentLayout;

    public TopGamesView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(GameCenterR.layout.top_games_view, this);
        contentLayout = findViewById(GameCenterR.id.top_games_content_layout);
    }

    @Override
    public void bindData() {
        if (item == null || item.getData() == null) {
            return;
        }

        // Clearing first means rebinding replaces the cells instead of stacking new ones on top of
        // the old.
        contentLayout.removeAllViews();
        final List<Game> games = (ArrayList<Game>) item.getData();
        int count = games.size();
        // Screen width minus 45 dp, split across two columns. For example, a 1080 px screen at 3
        // px per dp gives (1080 - 135) / 2 = 472 px.
        int itemWidth = (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(45.0f)) / 2;
        for (int i = 0; i < count; i++) {
            final Game game = games.get(i);
            // Inflated without attaching, so the cell can be added to contentLayout with computed
            // params instead of to this view.
            View view = LayoutInflater.from(getContext()).inflate(GameCenterR.layout.top_game_item_view, this, false);
            ClickEffectLayout rootView = view.findViewById(GameCenterR.id.root_view);
            ImageView imageView = view.findViewById(GameCenterR.id.image_view);
            rootView.setRoundCorner(DensityUtils.dpToPx(8.0f));
            rootView.setEffectColor(ContextCompat.getColor(getContext(), GameCenterR.color.black_alpha_88));
            Glide.with(getContext())
                    .asBitmap()
                    .load(game.getCoverUrl())
                    .apply(new RequestOptions()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .dontAnimate()
                            .placeholder(GameCenterR.drawable.game_center_top_game_holder)
                            .error(GameCenterR.drawable.game_center_top_game_holder)
                    )
                    .into(imageView);
            rootView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTopGameClick(game);
                }
            });
            // A long press adds the game to the home screen.
            rootView.setOnLongClickListener(v -> {
                GameCenterManager.getInstance().addGameShortcut(game);
                return true;
            });
            placeItem(view, i, itemWidth);
        }
    }

    /**
     * Logs the tap to GameCenterAnalytics and to the manager's GamesCenter_Analysis event with
     * type Top_Games, then starts the game.
     */
    private void onTopGameClick(final Game g) {
        String from = GameCenterManager.getInstance().getFrom();
        String game = g.getName();
        GameCenterAnalytics.logEvent("NewGameCenter_Click", new String[]{
                "type",
                "top games",
                "from",
                from,
                "game",
                game
        });
        GameCenterManager.getInstance().logEvent("GamesCenter_Analysis",
                "GameCenter_ClickFrom", from,
                "GameCenter_ClickGame", game,
                "GameCenter_ClickType", "Top_Games");
        GameCenterManager.getInstance().startGame(g, 1);
    }

    private void placeItem(View view, int i, int itemWidth) {
        // Cell height keeps a 165.3 : 157.3 ratio to the width, so a 472 px width gives 496 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, (int) (itemWidth * 165.3 / 157.3));
        // Even indices go in the left column at margin 0. Odd indices are pushed right by one cell
        // width plus a 9 dp gap, for example 472 + 27 = 499 px.
        params.leftMargin = i % 2 == 0 ? 0 : DensityUtils.dpToPx(9.0f) + itemWidth;
        if (Build.VERSION.SDK_INT >= 17) {
            // The start margin is set as well on API 17 and above, using the same value as
            // leftMargin.
            params.setMarginStart(i % 2 == 0 ? 0 : DensityUtils.dpToPx(9.0f) + itemWidth);
        }
        // Rows stack by index / 2. For example, index 3 is in row 1 and gets a top margin of (int)
        // (496.0 + 24) * 1 = 520 px.
        params.topMargin = (int) (itemWidth * 165.3 / 157.3 + DensityUtils.dpToPx(8.0f)) * (i / 2);

        contentLayout.addView(view, params);
    }
}
