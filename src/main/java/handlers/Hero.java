/*
 * Holds the player's car rectangle and steers it either by accelerometer tilt in update or by drag
 * distance in pan, chosen by the stored tilt setting; handle scales how far either moves it. Both
 * clamp x to 40..390, and angle is the rotation render applies to the sprite.
 */
package handlers;

import base.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;

import legacy.Prefs;

public class Hero extends Xhandlers {
    private float x, angle, accel;
    private final float filter;
    protected int handle;
    private TextureAtlas.AtlasRegion hero;
    private int set;
    public final Rectangle pos = new Rectangle();

    public Hero(Game game) {
        super(game);

        filter = 0.5f;
    }

    @Override
    public void init(float deltaTime) {
        // The bounds are 45 px smaller than the sprite each way; render adds the 45 back and
        // offsets the sprite by 17 and 25.
        pos.set(215, 60, hero.getRegionWidth() - 45, hero.getRegionHeight() - 45);

        handle = Prefs.getHero() + 1;
        set = Prefs.getTilt();
        x = 0;
        accel = 0;
        angle = 0;
    }

    @Override
    public void assets() {
        hero = image("hero" + (Prefs.getHero() + 1));
    }

    @Override
    public void update(float deltaTime) {

        // tilt steering
        if (set == 0) {
            x = Gdx.input.getAccelerometerX();

            // Values 1 to 3 pick the multiplier; any other handle leaves pos.x unchanged.
            switch (handle) {
                case 1:
                    pos.x -= x * 1;
                    break;
                case 2:
                    pos.x -= x * 2;
                    break;
                case 3:
                    pos.x -= x * 3;
                    break;
            }

            pos.x = pos.x > 390 ? 390 : pos.x < 40 ? 40 : pos.x;
            // Low-pass filter: with a steady reading of 2, accel goes 1, 1.5, 1.75 and approaches
            // 2, so angle approaches 6.
            accel = (x + accel) * filter;

            angle = accel * 3;
        }

        // ease the tilt back towards straight
        if (angle > 0.1)
            angle -= 0.2f;
        else if (angle < -0.1f)
            angle += 0.15f;
    }

    @Override
    public void render(float deltaTime) {
        if (game.track.speed == 0) {
            // Blue tint while the track is stopped after a hit; white is restored because the
            // batch colour stays set for later draws.
            game.batcher.setColor(Color.BLUE);
            game.batcher.draw(hero, pos.x - 17, pos.y - 25, (pos.width + 25) / 2, (pos.height - 15) / 2,
                    pos.width + 45, pos.height + 45, 1, 1, angle);
            game.batcher.setColor(Color.WHITE);
        } else {
            game.batcher.draw(hero, pos.x - 17, pos.y - 25, (pos.width + 25) / 2, (pos.height - 15) / 2,
                    pos.width + 45, pos.height + 45, 1, 1, angle);
        }
    }

    @Override
    public void drawBounds() {
        bounds(pos);
    }

    @Override
    public void pan(float screenX) {
        // touch steering
        if (set == 1) {
            // Moves of 2 px or less either way are ignored; a 10 px drag moves the car 10, 15 or
            // 20 px depending on handle.
            if (screenX > 2 || screenX < -2) {
                switch (handle) {
                    case 1:
                        pos.x += screenX;
                        break;
                    case 2:
                        pos.x += screenX * 1.5f;
                        break;
                    case 3:
                        pos.x += screenX * 2;
                        break;
                }

                pos.x = pos.x > 390 ? 390 : pos.x < 40 ? 40 : pos.x;

                // Angle grows by 0.8 per event only while below 7 in that direction, so it peaks
                // under 7.8.
                if (screenX < 0 && angle < 7)
                    angle += 0.8f;
                else if (screenX > 0 && angle > -7)
                    angle -= 0.8f;
            }
        }
    }

    @Override
    public void declare() {

    }
}
