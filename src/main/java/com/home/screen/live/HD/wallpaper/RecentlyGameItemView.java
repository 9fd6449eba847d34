/*
 * One cell in the recently played games row. The constructor inflates the cell and installs a
 * click handler that reads the game field. The game field is set only by bindData, so clicks
 * before a successful bind do nothing. On click the view logs analytics, starts the game and, for
 * two specific game names, logs an extra entry event.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.acb.gamecenter.Game;
import com.acb.gamecenter.GameItemView;
import com.bumptech.glide.Glide;
import com.superapps.view.RoundImageView;
import com.superapps.view.TypefacedTextView;

public class RecentlyGameItemView extends GameItemView {

    private Game game;

    private RoundImageView image;
    private TypefacedTextView nameText;

    public RecentlyGameItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(GameCenterR.layout.recently_game_item_view, this);
        image = findViewById(GameCenterR.id.image_view);
        nameText = findViewById(GameCenterR.id.name_text);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against taps on a cell whose data was never bound or could not be read.
                if (game != null) {

                    String from = GameCenterManager.getInstance().getFrom();
                    String gameName = game.getName();
                    // The same tap is reported twice: once to GameCenterAnalytics with the source
                    // screen and game name, and once to the manager's GamesCenter_Analysis event
                    // with matching keys.
                    GameCenterAnalytics.logEvent("NewGameCenter_Click", new String[]{
                            "type",
                            "recently played",
                            "from",
                            from,
                            "game",
                            gameName
                    });
                    GameCenterManager.getInstance().logEvent("GamesCenter_Analysis",
                            "GameCenter_ClickFrom", from,
                            "GameCenter_ClickGame", gameName,
                            "GameCenter_ClickType", "Recently_Played");

                    GameCenterManager.getInstance().startGame(game, 1);

                    // Only the names Basketball and Lucky get a separate entry-source event, both
                    // tagged with type gamelist.
                    if (game.getName().equals("Basketball")) {
                        GameCenterAnalytics.logEvent("Basketball_Enter_From", new String[]{
                                "type",
                                "gamelist"
                        });
                    } else if (game.getName().equals("Lucky")) {
                        GameCenterAnalytics.logEvent("Lucky_Enter_From", new String[]{
                                "type",
                                "gamelist"
                        });
                    }
                }
            }
        });
    }

    @Override
    public void bindData() {
        // Keeps the previous game and image when the item or its data is missing, so a recycled
        // view can keep showing old content.
        if (item == null || item.getData() == null) {
            return;
        }

        // Assumes the item's data is a Game; any other type throws a ClassCastException here.
        game = (Game) item.getData();

        // Loads the icon with the request options from getOptions in the parent class.
        Glide.with(this).asBitmap().load(game.getIconUrl()).apply(getOptions()).into(image);
        nameText.setText(game.getName());
    }
}
