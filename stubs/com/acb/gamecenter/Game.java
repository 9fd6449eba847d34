// Stands in for com.acb.gamecenter.Game of the game-center SDK: one game of the catalog (id, name,
// icon and cover URLs). l() is the SDK's obfuscated accessor of the game's id.
package com.acb.gamecenter;

public class Game {
    private final String id;
    private final String name;
    private final String iconUrl;
    private final String coverUrl;

    public Game(String id, String name, String iconUrl, String coverUrl) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
        this.coverUrl = coverUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String l() {
        return id;
    }
}
