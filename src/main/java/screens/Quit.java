/*
 * Shows a quit confirmation with yes, no and more buttons that slide in from off-screen. init
 * loads the packs, places the tween start point, reads the images and then sizes the tab
 * rectangles from those images, so declareAssets must run before the rectangles are set. Each
 * update copies the animated X and Y of game.p into the tab positions, then checkTouch picks an
 * option and setNewScreen acts on it. Yes disposes the game and exits the process, no returns to
 * the menu, and more opens the more-apps call and then returns to the menu on the following
 * update.
 */
package screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import base.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Rectangle;

public class Quit extends Xscreen {

    private AtlasRegion            bg;
    private AtlasRegion            text;

    /**
     * Index 0 is drawn normally and index 1 while that tab is touched, chosen through the matching
     * index field that checkTouch sets.
     */
    private AtlasRegion[]          more = new AtlasRegion[2];
    private AtlasRegion[]          yes  = new AtlasRegion[2];
    private AtlasRegion[]          no   = new AtlasRegion[2];

    private final Rectangle        moreTab  = new Rectangle();
    private final Rectangle        yesTab   = new Rectangle();
    private final Rectangle        noTab    = new Rectangle();

    private int                    yesIndex;
    private int                    noIndex;
    private int                    moreIndex;
    private int                    assetIndex;
    /**
     * Last copied tween coordinates; each axis stops following once its copied value reaches its
     * limit in update.
     */
    private int                    x, y;

    public Quit(final Game game) {
        super(game);
    }

    @Override
    public void loadAssets() {
        load("alwaysPack");
        load("quitPack");
        if (game.s.music) {
            game.s.maingame.play();
        }
    }

    @Override
    public void init(final float delta) {
        // Resetting option keeps a choice left over from an earlier visit from switching screens
        // on the first update.
        option = 0;
        moreIndex = 0;
        noIndex = 0;
        yesIndex = 0;
        y = x = 0;

        loadAssets();
        tweenStart();
        declareAssets();
        // The tabs start off-screen from the values tweenStart just set: more at Y -500, yes at X
        // -1000 and no mirrored at 320 - (-1000) = 1320.
        moreTab.set(150f, game.p.getY(), more[0].getRegionWidth(), more[0].getRegionHeight());
        yesTab.set(game.p.getX(), 350f, yes[0].getRegionWidth(), yes[0].getRegionHeight());
        noTab.set(320f - game.p.getX(), 350f, no[0].getRegionWidth(), no[0].getRegionHeight());
    }

    @Override
    protected void tweenStart() {
        game.p.setY(-500f);
        game.p.setX(-1000f);
        Tween.to(game.p, 3, 0.5f).target(100f, 200f).ease(Linear.INOUT).start(game.tween);
    }

    @Override
    public void declareAssets() {
        get("alwaysPack");
        bg = image("bg");

        get("quitPack");
        for (assetIndex = 0; assetIndex < 2; ++assetIndex) {
            yes[assetIndex] = image("yes (" + (assetIndex + 1) + ")");
            no[assetIndex] = image("no (" + (assetIndex + 1) + ")");
            more[assetIndex] = image("more (" + (assetIndex + 1) + ")");
        }

        text = image("text");
    }

    @Override
    public void update(final float delta) {
        // The no tab mirrors the yes tab about X 320, so X 20 puts them at 20 and 300. Once a
        // copied X reaches 30 the tabs stop following, and where they rest depends on the frame on
        // which that happens.
        if (x < 30) {
            x = (int) game.p.getX();
            noTab.x = 320 - x;
            yesTab.x = x;
        }

        // The tween's Y target is 200, which stays below 300, so moreTab.y tracks it every frame
        // and the text in render moves with it.
        if (y < 300) {
            y = (int) game.p.getY();
            moreTab.y = y;
        }

        checkTouch();
        if (option != 0) {
            setNewScreen();
        }
    }

    @Override
    protected void checkTouch() {
        touch();

        // Yes takes priority over no, and no over more; with no hit the old option is kept, so a 2
        // set by backKey survives.
        option = has(yesTab) ? 1 : has(noTab) ? 2 : has(moreTab) ? 3 : option;
        if (Gdx.input.isTouched()) {
            game.camera.unproject(game.touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
        }
        // Highlight flags for render, recomputed every frame so a button shows pressed only while
        // it is touched.
        yesIndex = has(yesTab) ? 1 : 0;
        noIndex = has(noTab) ? 1 : 0;
        moreIndex = has(moreTab) ? 1 : 0;
    }

    @Override
    protected void setNewScreen() {
        click();

        // Option 1 ends the process, 2 unloads both packs and shows the menu, and 3 leaves the
        // screen in place.
        switch (option) {
        case 1:
            game.dispose();
            System.exit(0);
            break;

        case 2:
            unload("alwaysPack");
            unload("quitPack");
            game.setScreen(game.menu);
            break;

        case 3:
            game.andi.moreapps("EXAMPLE%20DEVELOPER");
            option = 2; // go back to the menu on the next update
            break;

        default:
            break;
        }
    }

    @Override
    public void render(final float delta) {

        game.batcher.draw(bg, 0f, 0f);
        game.batcher.draw(yes[yesIndex], yesTab.x, yesTab.y);
        game.batcher.draw(no[noIndex], noTab.x, noTab.y);
        game.batcher.draw(more[moreIndex], moreTab.x, moreTab.y);
        // The text is placed relative to the more tab, so at moreTab.y 200 it is drawn at Y 500.
        game.batcher.draw(text, 60f, 700f - moreTab.y);
    }

    @Override
    public void drawBounds() {

        bounds(moreTab);
        bounds(noTab);
        bounds(yesTab);
    }

    @Override
    public void backKey() {
        // Uses the no path, so the next update returns to the menu.
        option = 2;
    }

    @Override
    public void pan(float x, float deltaX, float time) {
    }
}
