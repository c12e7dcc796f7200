/*
 * Shows toggles for music, sound effects, the tutorial and tilt or touch control, plus rate and
 * back buttons. The right-hand tabs and the left-hand ones slide in opposite directions as
 * game.p's X tweens from 0 to 240, and update repositions them every frame before handling input.
 * Each toggle flips a 0/1 index, stores it through Prefs, and render draws the image for that
 * index. Back unloads the packs and returns to the menu.
 */
package screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import base.Game;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Rectangle;

import legacy.Prefs;

public class Settings extends Xscreen{

    private AtlasRegion          bg, tutorial, music, soundfx, rate;
    private AtlasRegion          controls,   back;
    private AtlasRegion[]        touch = new AtlasRegion[2];
    private AtlasRegion[]        tilt = new AtlasRegion[2];
    /**
     * Slot 0 is the on image and slot 1 the off image, so a stored value of 0 is shown as on.
     */
    private AtlasRegion[]        onoff = new AtlasRegion[2];

    private final Rectangle    soundfxTab = new Rectangle();
    private final Rectangle    musicTab = new Rectangle();
    private final Rectangle    tutorTab = new Rectangle();
    private final Rectangle    touchTab = new Rectangle();
    private final Rectangle    tiltTab = new Rectangle();
    private final Rectangle    rateTab = new Rectangle();
    private final Rectangle    backTab = new Rectangle();
    /**
     * Tilt preference: render draws tilt[index] and touch[(index + 1) % 2], so the two control
     * images always show opposite states.
     */
    private int                index;
    private int                musicIndex;
    private int                soundIndex;
    private int                tutorialIndex;

    public Settings(final Game game) {
        super(game);
    }

    @Override
    public void init(float delta) {
        loadAssets();
        tweenStart();
        declareAssets();

        // The music tab starts at X 480, and the other right-hand tabs share its X and size; the
        // left-hand tabs start off-screen at -200.
        musicTab.set(480f, 540f, onoff[0].getRegionWidth(), onoff[0].getRegionHeight());
        soundfxTab.set(musicTab.x, 470f, musicTab.width, musicTab.height);
        tutorTab.set(musicTab.x, 400f, musicTab.width, musicTab.height);
        tiltTab.set(musicTab.x, 200f, tilt[0].getRegionWidth(), tilt[0].getRegionHeight());
        touchTab.set(-200f, 200f, touch[0].getRegionWidth(), touch[0].getRegionHeight());
        backTab.set(-200f, 30f, back.getRegionWidth() - 17, back.getRegionHeight());
        rateTab.set(musicTab.x, 30f, rate.getRegionWidth(), rate.getRegionHeight());

        index = Prefs.getTilt();
        musicIndex = Prefs.getMusic();
        soundIndex = Prefs.getSound();
        tutorialIndex = Prefs.getTutorial();
    }

    @Override
    public void loadAssets() {
        load("alwaysPack");
        load("setPack");
        if (game.s.music) {
            game.s.maingame.play();
        }
    }

    @Override
    protected void tweenStart() {
        game.p.setY(0f);
        game.p.setX(0f);
        Tween.to(game.p, 1, 0.5f).target(240f).ease(Linear.INOUT).start(game.tween);
    }

    @Override
    public void declareAssets() {
        get("alwaysPack");
        bg = image("bg");
        back = image("back");

        get("setPack");
        music = image("music");
        soundfx = image("soundfx");
        tutorial = image("tutorial");
        onoff[0] = image("on");
        onoff[1] = image("off");
        controls = image("controls");
        touch[0] = image("touchOn");
        touch[1] = image("touchOff");
        tilt[0] = image("tiltOn");
        tilt[1] = image("tiltOff");
        rate = image("rate");
    }

    @Override
    public void update(float delta) {

        // At the tween end X of 240: music, sound and tutorial sit at 300, tilt at 260, rate at
        // 230, touch at 50 and back at 10. At the start X of 0, music sits at 540 and touch at
        // -190.
        musicTab.setX(480f - game.p.getX() + 60);
        soundfxTab.setX(musicTab.x);
        tutorTab.setX(musicTab.x);
        tiltTab.setX(musicTab.x - 40);
        rateTab.setX(musicTab.x - 70);
        touchTab.setX(game.p.getX() - 190);
        backTab.setX(touchTab.x - 40);

        // Cleared every frame so the x != 0 test in checkTouch skips frames where touch() supplies
        // no point; a touch at exactly X 0 is treated the same way.
        game.touch.set(0f, 0f, 0f);
        checkTouch();
    }

    @Override
    protected void checkTouch() {
        touch();
        if (game.touch.x != 0f) {
            // The else-if chain changes at most one of the three on/off settings per frame; a
            // value of 0 becomes (0 + 1) % 2 = 1.
            if(has(musicTab)){
                click();
                musicIndex = (musicIndex + 1) % 2;
                Prefs.setMusic(musicIndex);
                // The audio object is refreshed from Prefs first, and its music flag then decides
                // whether the menu track starts or stops.
                game.s.setMusic();
                if (game.s.music) {
                    game.s.maingame.play();
                } else {
                    game.s.maingame.stop();
                }
            }else if (has(soundfxTab)) {
                soundIndex = (soundIndex + 1) % 2;
                Prefs.setSound(soundIndex);
                game.s.setSound();
                click();
            } else if (has(tutorTab)) {
                click();
                tutorialIndex = (tutorialIndex + 1) % 2;
                Prefs.setTutorial(tutorialIndex);
            }

            // Tilt and touch flip the same index, so either tab switches the control mode; the
            // value is saved on every touched frame, changed or not.
            index = has(tiltTab) ? (index + 1) % 2 : index;
            index = has(touchTab) ? (index + 1) % 2 : index;
            Prefs.setTilt(index);

            // setNewScreen switches to the menu here, and the rate check still runs after it
            // within the same call.
            if (has(backTab)) {
                setNewScreen();
            }
            if (has(rateTab)) {
                game.andi.rate();
            }
        }
}

    @Override
    protected void setNewScreen() {
        click();
        unload("alwaysPack");
        unload("setPack");
        game.setScreen(game.menu);
    }

    @Override
    public void render(float delta) {
        game.batcher.draw(bg, 0f, 0f);
        // Labels use X - 190, the same expression as touchTab, so they slide in with the left-hand
        // column.
        game.batcher.draw(music, game.p.getX() - 190, musicTab.y);
        game.batcher.draw(onoff[musicIndex], musicTab.x, musicTab.y);
        game.batcher.draw(soundfx, game.p.getX() - 190, soundfxTab.y);
        game.batcher.draw(onoff[soundIndex], soundfxTab.x, soundfxTab.y);
        game.batcher.draw(tutorial, game.p.getX() - 190, tutorTab.y);
        game.batcher.draw(onoff[tutorialIndex], tutorTab.x, tutorTab.y);
        game.batcher.draw(controls, 150f, 300f);
        game.batcher.draw(touch[(index + 1) % 2], touchTab.x, touchTab.y);
        game.batcher.draw(tilt[index], tiltTab.x, tiltTab.y);
        game.batcher.draw(back, backTab.x, backTab.y);
        game.batcher.draw(rate, rateTab.x, rateTab.y);
    }

    @Override
    public void drawBounds() {
        bounds(musicTab);
        bounds(soundfxTab);
        bounds(tutorTab);
        bounds(touchTab);
        bounds(tiltTab);
        bounds(backTab);
        bounds(rateTab);
    }

    @Override
    public void backKey() {
    }

    @Override
    public void pan(float x, float deltaX, float time) {

    }

}
