/*
 * Runs the pause overlay. init loads two atlases, slides the menu items in by tweening game.p's x
 * from -100 to 20, and reads the stored high score. Each frame, checkTouch turns a touch inside a
 * tab into an option, update acts on it and moves the tabs to follow game.p, and render draws the
 * items and run statistics. Resuming or quitting unloads the atlases and zeroes the tab bounds, so
 * init must run again before the next pause.
 */
package screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import base.Game;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;

import legacy.Prefs;

public class Pause {

    private TextureAtlas.AtlasRegion bg, more, resume, quit, title;
    private final Rectangle moreTab, resumeTab, quitTab;
    private Game game;
    public boolean paused;
    public int option; // 1 = resume, 2 = quit to menu, 3 = more apps
    public int highScore;

    public Pause(Game game) {
        this.game = game;
        quitTab = new Rectangle();
        moreTab = new Rectangle();
        resumeTab = new Rectangle();
    }

    public void init() {
        paused = true;
        option = 0;
        loadAssets();
        tweenStart();
        // decAssets has to come after loadAssets, because manager.get only works once
        // finishLoading has completed.
        decAssets();
        highScore = Prefs.getHighScore();
        // bounds of menu items
        resumeTab.set(game.p.getX(), 180, resume.getRegionWidth(), resume.getRegionHeight());
        // The quit tab moves opposite to game.p and three times as far: at x = -100 it sits at
        // 590, and at x = 20 it sits at 230.
        quitTab.set(290 - game.p.getX() * 3, 110, quit.getRegionWidth(), quit.getRegionHeight());
        moreTab.set(game.p.getX() + 50, 30, more.getRegionWidth(), more.getRegionHeight());
    }

    /**
     * load Assets
     */
    public void loadAssets() {
        game.manager.load("assets/images/alwaysPack", TextureAtlas.class);
        game.manager.load("assets/images/pausePack", TextureAtlas.class);
        game.manager.finishLoading();
    }

    /**
     * tween in menu items
     */
    private void tweenStart() {
        game.p.setY(0);
        game.p.setX(-100);
        // x in
        Tween.to(game.p, 1, 0.5f).target(20).ease(Linear.INOUT).start(game.tween);
    }

    public void decAssets() {
        game.atlas = game.manager.get("assets/images/alwaysPack");
        bg = game.atlas.findRegion("bg");
        game.atlas = game.manager.get("assets/images/pausePack");
        quit = game.atlas.findRegion("quit");
        resume = game.atlas.findRegion("resume");
        more = game.atlas.findRegion("more");
        title = game.atlas.findRegion("title");
    }

    public void update(float dt) {
        // checkTouch sets option, and it is acted on at the next update.
        if (option != 0) {
            setNewScreen();
        }
        // tween in/out menu items
        resumeTab.x = game.p.getX();
        quitTab.x = 290 - game.p.getX() * 3;
        moreTab.x = game.p.getX() + 50;
    }

    public void setNewScreen() {
        if (game.s.soundfx) {
            game.s.click.play();
        }
        switch (option) {
            case 1:
                paused = false;
                unpause();
                break;
            case 2:
                paused = false;
                // The current track score goes through Prefs before the screen switches to the
                // menu.
                Prefs.setHighScore(game.track.score);
                unpause();
                game.enemy.remove();
                game.setScreen(game.menu);
                break;
            case 3:
                game.andi.moreapps("INFINITY%20STUDIO");
                // Resetting option makes the more-apps request fire only once and keeps the pause
                // screen open.
                option = 0;
                break;
        }
    }

    private void unpause() {
        game.manager.unload("assets/images/alwaysPack");
        game.manager.unload("assets/images/pausePack");
        // Zero-sized tabs stop stale touches from matching until init sets real bounds again.
        resumeTab.set(0, 0, 0, 0);
        quitTab.set(0, 0, 0, 0);
        moreTab.set(0, 0, 0, 0);
    }

    public void checkTouch() {
        // A touch x of 0 counts as no touch. Later checks overwrite earlier ones, so where tabs
        // overlap, more beats quit and quit beats resume.
        if (game.touch.x != 0) {
            option = resumeTab.contains(game.touch.x, game.touch.y) ? 1 : option;
            option = quitTab.contains(game.touch.x, game.touch.y) ? 2 : option;
            option = moreTab.contains(game.touch.x, game.touch.y) ? 3 : option;
        }
    }

    public void render(float dt) {
        game.batcher.draw(bg, 0, 0);
        game.batcher.draw(title, 55, 585);
        game.batcher.draw(resume, resumeTab.x, resumeTab.y);
        game.batcher.draw(quit, quitTab.x, quitTab.y);
        game.batcher.draw(more, moreTab.x, moreTab.y);

        game.race.draw(game.batcher, "Highest score", 80, 530);
        game.race.draw(game.batcher, "Achieved score", 80, 480);
        game.race.draw(game.batcher, "Distance covered", 80, 430);
        game.race.draw(game.batcher, "Estimated time", 80, 380);
        game.race.draw(game.batcher, "Collected coins", 80, 330);

        game.race.draw(game.batcher, String.valueOf(highScore), 280, 530);
        game.race.draw(game.batcher, String.valueOf(game.track.score), 280, 480);
        // dist is split by 1000, with the remainder zero-padded to three digits, so 12045 shows as
        // 12.045 KM.
        game.race.draw(game.batcher, String.valueOf(game.track.dist / 1000)
                + "." + String.format("%03d", game.track.dist % 1000) + " KM", 280, 430);
        // time is split into whole minutes and leftover seconds, so 125 shows as 2 mins 5 sec.
        game.race.draw(game.batcher, String.valueOf(game.play.time / 60)
                + " mins " + String.valueOf(game.play.time % 60) + " sec", 280, 380);
        game.race.draw(game.batcher, String.valueOf(game.collision.coins), 280, 330);
    }

    public void drawBounds() {
        // After unpause, these rectangles are all zero-sized.
        game.sr.rect(resumeTab.x, resumeTab.y, resumeTab.width, resumeTab.height);
        game.sr.rect(quitTab.x, quitTab.y, quitTab.width, quitTab.height);
        game.sr.rect(moreTab.x, moreTab.y, moreTab.width, moreTab.height);
    }
}
