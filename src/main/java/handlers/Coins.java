/*
 * Spawns and scrolls a column of coins: declare lays out a new row, update moves it down by the
 * track speed and replaces it once its last coin is far below, and render draws the first len
 * entries, which Collision also reads to collect them.
 */
package handlers;

import base.Game;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;

public class Coins extends Xhandlers {
    private int index, x;
    protected int len;
    private int minLen = 7, maxLen = 30;
    /**
     * Allocated once at the largest row size and reused; only the first len entries are live.
     */
    protected Rectangle[] pos = new Rectangle[maxLen];
    private TextureAtlas.AtlasRegion coin;

    public Coins(Game game) {
        super(game);

        for (index = 0; index < maxLen; ++index)
            pos[index] = new Rectangle();
    }

    @Override
    public void init(float deltaTime) {
        // A single placeholder coin at the origin scrolls down and starts the first real row; the
        // coin size read here means assets must run before init.
        len = 1;
        for (index = 0; index < maxLen; ++index)
            pos[index].set(0, 0, coin.getRegionWidth(), coin.getRegionHeight());
    }

    @Override
    public void assets() {
        coin = image("coin");
    }

    @Override
    public void update(float deltaTime) {
        for (index = 0; index < len; ++index)
            pos[index].y -= game.track.speed;

        // once the last coin of the row has left the screen, spawn a new row
        if (pos[len - 1].y < -700) {
            for (index = 0; index < maxLen; ++index)
                pos[index].setY(-800);

            declare();
        }
    }

    @Override
    public void declare() {
        len = MathUtils.random(minLen, maxLen);
        x = MathUtils.random(100, 370);

        for (index = 0; index < len; ++index) {
            pos[index].setX(x);
            // Coins stack upward 60 px apart from y=800, so with len 10 the last one sits at 1340.
            pos[index].setY(800 + index * 60);
        }

        // sometimes lay the row out as a wave
        if (MathUtils.randomBoolean())
            for (index = 0; index < len; ++index)
                pos[index].x = (float) Math.cos(pos[index].y * 0.5f) * 20 + x;
    }

    @Override
    public void pan(float screenX) {

    }

    @Override
    public void render(float deltaTime) {
        for (int i = 0; i < len; ++i)
            game.batcher.draw(coin, pos[i].x, pos[i].y);
    }

    @Override
    public void drawBounds() {
        for (index = 0; index < maxLen; ++index)
            bounds(pos[index]);
    }
}
