package desktop;

import base.ActionResolver;
import base.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;

import java.util.Arrays;

/**
 * Desktop start of the game, and the desktop form of the phone services behind game.andi.
 * showDialogConfimation opens the Quit screen and saveWall writes the wallpaper into the home
 * folder. The ad network and the app store have no desktop form: showAds, showOrLoadInterstital,
 * moreapps and rate are stand-ins that only log their call.
 */
public class DesktopLauncher implements ActionResolver {

    public Game game;

    /**
     * The argument "bounds" draws the hitboxes over every frame.
     */
    public static void main(String[] args) {
        DesktopLauncher launcher = new DesktopLauncher();
        launcher.game = new Game(launcher, Arrays.asList(args).contains("bounds"));

        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Racer");
        config.setWindowedMode(480, 800);
        // The race moves its cars a fixed step each frame, so the frame rate sets its pace.
        config.setForegroundFPS(60);
        new Lwjgl3Application(launcher.game, config);
    }

    @Override
    public void showDialogConfimation() {
        game.setScreen(game.quit);
    }

    @Override
    public void saveWall(int wall) {
        FileHandle file = Gdx.files.external("wallpaper" + (wall + 1) + ".png");
        Gdx.files.internal("assets/wallpapers/wall" + (wall + 1) + ".png").copyTo(file);
        Gdx.app.log("saveWall", file.file().getAbsolutePath());
    }

    @Override
    public void showAds(boolean show) {
        Gdx.app.log("showAds", String.valueOf(show));
    }

    @Override
    public void showOrLoadInterstital() {
        Gdx.app.log("showOrLoadInterstital", "");
    }

    @Override
    public void moreapps(String developer) {
        Gdx.app.log("moreapps", developer);
    }

    @Override
    public void rate() {
        Gdx.app.log("rate", "");
    }
}
