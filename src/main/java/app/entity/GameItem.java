/*
 * GameRepository makes one for each row of the games table from its name and link columns; neither
 * value changes after construction.
 */
package app.entity;

/** A game of the more-games list. */
public class GameItem {
    private final String name;
    private final String link;

    public GameItem(String name, String link) {
        this.name = name;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
