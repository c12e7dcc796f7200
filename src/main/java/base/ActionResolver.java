package base;

/**
 * The phone services the screens reach through game.andi. Each platform's start hands its own
 * implementation to Game.
 */
public interface ActionResolver {

    void moreapps(String developer);

    void rate();

    void showAds(boolean show);

    void showDialogConfimation();

    void showOrLoadInterstital();

    void saveWall(int wall);
}
