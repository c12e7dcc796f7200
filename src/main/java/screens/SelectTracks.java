/*
 * Lets the player swipe between four tracks and start a race or go back to the menu. Each track is
 * unlocked once the stored games-played count exceeds its threshold. declareAssets picks locked or
 * unlocked images from that count, so init reads it first. The back and play tabs slide in, and
 * touches are ignored until the slide finishes. A pan moves the selection one step at most every
 * half second of pan time and saves the new track only when it is unlocked. Play sends the player
 * to the tutorial or the race depending on saved preferences.
 */
package screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import base.Game;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Rectangle;

import legacy.Prefs;

public class SelectTracks extends Xscreen {

    private AtlasRegion            bg, play, back;
    /**
     * Slots 0 to 3 hold green, west, south and city, each either the unlocked image or its lock
     * image.
     */
    private AtlasRegion[]          tracks = new AtlasRegion[4];

    private final Rectangle        playTab = new Rectangle();
    private final Rectangle        backTab = new Rectangle();
    private int                    trackIndex, games;
    /**
     * With 150 games played, tracks 0 and 1 are unlocked; track 0's threshold of -1 unlocks it for
     * any count of zero or more.
     */
    private final int[]            maxGames = new int[4];
    /**
     * Earliest pan time at which the next swipe is accepted.
     */
    private float panTime;

    public SelectTracks(final Game game) {
        super(game);

        // a track is unlocked once more games than this have been played
        maxGames[0] = -1;
        maxGames[1] = 100;
        maxGames[2] = 300;
        maxGames[3] = 500;
    }

    @Override
    public void init(final float delta) {
        game.andi.showAds(true);
        option = 0;
        loadAssets();
        // Must be read before declareAssets, which chooses lock images from this count.
        games = Prefs.getPlayed();
        tweenStart();
        declareAssets();
        // The play tab mirrors the back tab about X 250: at X -100 it sits at 350, and at the
        // tween target of 10 it sits at 240.
        playTab.set(250f - game.p.getX(), 10f, play.getRegionWidth(), play.getRegionHeight());
        backTab.set(game.p.getX(), 10f, back.getRegionWidth() - 10, back.getRegionHeight());
        // The stored track indexes the tracks array in render, so it has to lie in 0 to 3.
        trackIndex = Prefs.getTrack();
    }

    @Override
    public void loadAssets() {
        load("alwaysPack");
        load("selectTracksPack");
        if (game.s.music) {
            game.s.maingame.play();
        }
    }

    @Override
    protected void tweenStart() {
        game.p.setY(0f);
        game.p.setX(-100f);
        Tween.to(game.p, 1, 0.5f).target(10f).ease(Linear.INOUT).start(game.tween);
    }

    @Override
    public void declareAssets() {
        get("alwaysPack");
        bg = image("bg");
        back = image("back");

        get("selectTracksPack");
        play = image("play");
        tracks[0] = image(games > maxGames[0] ? "green" : "greenLock");
        tracks[1] = image(games > maxGames[1] ? "west" : "westLock");
        tracks[2] = image(games > maxGames[2] ? "south" : "southLock");
        tracks[3] = image(games > maxGames[3] ? "city" : "cityLock");
    }

    @Override
    public void update(final float delta) {
        playTab.x = (250f - game.p.getX());
        backTab.x = game.p.getX();
        // Input is accepted only once the back tab has reached the tween's target of 10, that is,
        // after the slide-in ends.
        if (backTab.x == 10f) {
            checkTouch();
        }
        if (option != 0) {
            setNewScreen();
        }
    }

    @Override
    protected void checkTouch() {
        touch();
        option = has(backTab) ? 1 : option;
        // Checked after back, so play wins if both tabs contain the touch; with no hit the option
        // is unchanged.
        option = has(playTab) ? 2 : option;
    }

    @Override
    protected void setNewScreen() {
        click();
        // Both packs are released before either branch runs, so every exit from this screen
        // reloads them on the next visit.
        unload("alwaysPack");
        unload("selectTracksPack");

        switch (option) {
        case 1:
            game.setScreen(game.menu);
            game.andi.showOrLoadInterstital();
            break;

        case 2:
            if(game.s.music){
                game.s.maingame.stop();
            }
            game.andi.showAds(false);
            // The tutorial runs when its preference is 0 or fewer than three games have been
            // played, even if the player is experienced.
            if (Prefs.getTutorial() == 0 || Prefs.getPlayed() < 3) {
                game.setScreen(game.tutorial);
            } else {
                game.setScreen(game.play);
            }

            break;
        }
    }

    @Override
    public void render(final float delta) {
        game.batcher.draw(bg, 0f, 0f);
        game.batcher.draw(back, backTab.x, backTab.y);
        game.batcher.draw(play, playTab.x, playTab.y);

        // The selected track is drawn full size, and its neighbours are scaled to 200 by 380 and
        // placed partly off-screen at X -150 and 410.
        game.batcher.draw(tracks[trackIndex], 65f, 150f);
        if(trackIndex > 0){
            game.batcher.draw(tracks[trackIndex - 1], -150f, 205f, 200f, 380f);
        }
        if(trackIndex < 3){
            game.batcher.draw(tracks[trackIndex + 1], 410f, 205f, 200f, 380f);
        }

        if (games > maxGames[trackIndex]) {
            game.race.draw(game.batcher, "TRACK UNLOCKED", 150f, 670f);
        } else {
            // For track 2 the label reads PLAY 301 GAMES TO UNLOCK, since the threshold is 300 and
            // unlocking needs more games than that.
            game.race.draw(game.batcher, "PLAY " + (maxGames[trackIndex] + 1) + " GAMES TO UNLOCK", 90f, 670f);
        }
    }

    @Override
    public void drawBounds() {
        bounds(playTab);
        bounds(backTab);
    }

    @Override
    public void backKey() {
    }

    @Override
    public void pan(float x, float deltaX, float time) {
        // A negative deltaX moves to the next track and a positive one to the previous, with each
        // case bounded so trackIndex stays in 0 to 3. Prefs is written only when the destination's
        // threshold is passed, so a locked track can be shown while the saved track stays the last
        // unlocked one.
        if (panTime < time) {
            switch (trackIndex) {
                case 0:
                    if (deltaX < 0) {
                        trackIndex++;
                        if (games > maxGames[1]) {
                            Prefs.setTrack(trackIndex);
                        }
                    }
                    break;
                case 1:
                    if (deltaX < 0) {
                        trackIndex++;
                        if (games > maxGames[2]) {
                            Prefs.setTrack(trackIndex);
                        }
                    }else if (deltaX > 0) {
                        trackIndex--;
                        if (games > maxGames[0]) {
                            Prefs.setTrack(trackIndex);
                        }
                    }
                    break;
                case 2:
                    if (deltaX < 0) {
                        trackIndex++;
                        if (games > maxGames[3]) {
                            Prefs.setTrack(trackIndex);
                        }
                    }else if (deltaX > 0) {
                        trackIndex--;
                        if (games > maxGames[1]) {
                            Prefs.setTrack(trackIndex);
                        }
                    }
                    break;
                case 3:
                    if (deltaX > 0) {
                        trackIndex--;
                        if (games > maxGames[2]) {
                            Prefs.setTrack(trackIndex);
                        }
                    }
                    break;
            }
            // The cooldown restarts even when the swipe could not move, for example at either end
            // or with deltaX zero.
            panTime = time + 0.5f;
        }
    }
}
