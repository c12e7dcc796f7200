/*
 * Scrolls the road: i counts pixels scrolled and wraps at 800, adding score and distance and
 * possibly raising speed, which the other handlers read as the world's downward movement per
 * update.
 */
package handlers;

import base.Game;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Track extends Xhandlers {
    public int dist, score, i;
    private float incSpeedTime;
    protected int speed;
    protected int minSpeed = 8, maxSpeed = 25;
    private TextureAtlas.AtlasRegion[] track = new TextureAtlas.AtlasRegion[2];

    public Track(Game game) {
        super(game);
    }

    @Override
    public void init(float deltaTime) {
        i = 0;
        // Starting speed is 8, 11 or 14 for handle 1, 2 or 3; hero.init must run first.
        speed = minSpeed + ((game.hero.handle - 1) * 3);
        incSpeedTime = deltaTime + 10;

        dist = 0;
        score = 0;
    }

    @Override
    public void assets() {
        track[0] = track[1] = image("track");
    }

    @Override
    public void update(float deltaTime) {
        // a full track tile has scrolled past
        if (i > 800) {
            i = 0;
            score += 10;
            dist += 50;

            if (speed < maxSpeed) {
                // At most one raise per wrap and per 10 s; the cap is checked before adding, so 23
                // + 3 gives 26.
                if (incSpeedTime < deltaTime) {
                    speed += game.hero.handle;
                    incSpeedTime += 10;
                }
            }
        }

        i += speed;
    }

    @Override
    public void declare() {

    }

    @Override
    public void render(float deltaTime) {
        game.batcher.draw(track[0], 0, 0);
        // Two copies of the tile are drawn 800 px apart and shifted down by i, so one of them
        // always covers the scrolled gap.
        game.batcher.draw(track[0], 0, 0 - i);
        game.batcher.draw(track[1], 0, 800 - i);
    }

    @Override
    public void drawBounds() {

    }

    @Override
    public void pan(float screenX) {

    }

    public void incSpeed() {
        speed += 10;
    }

    public void decSpeed() {
        if (speed > 10 && game.collision.lives > 0)
            speed -= 10;
    }
}
