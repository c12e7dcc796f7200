/*
 * Keeps the list of live obstacles: update advances each one, drops those no longer alive and
 * spawns a new one at intervals, and render draws each from a shared set of atlas regions. The
 * current and iter fields are also used by Collision.
 */
package handlers;

import base.Game;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.Iterator;

public class Enemies extends Xhandlers {
    private int index;
    public float time;
    private TextureAtlas.AtlasRegion[] light = new TextureAtlas.AtlasRegion[2], obs = new TextureAtlas.AtlasRegion[8];
    private boolean overlap;
    protected Enemy current;
    protected final ArrayList<Enemy> enemy = new ArrayList<Enemy>();
    protected Iterator<Enemy> iter;
    private final Animation<TextureRegion> aniLight = new Animation<TextureRegion>(.4f, light);

    public Enemies(Game game) {
        super(game);

        aniLight.setPlayMode(Animation.PlayMode.LOOP);
    }

    @Override
    public void init(float deltaTime) {
        // The first spawn comes 5 s after start; deltaTime serves as a running clock here.
        time = deltaTime + 5;
    }

    @Override
    public void assets() {
        light[0] = image("red");
        light[1] = image("blue");

        for (index = 0; index < 8; ++index)
            obs[index] = image("enemy (" + (index + 1) + ")");
    }

    @Override
    public void update(float deltaTime) {
        iter = enemy.iterator();
        while (iter.hasNext()) {
            current = iter.next();

            if (!game.collision.collide)
                current.update(game.track.speed, 2);
            else
                current.update(game.track.speed, 0);

            if (!current.life)
                iter.remove();
        }

        if (deltaTime > time) {
            declare();
            // The next spawn comes 1 s later above speed 20, otherwise 2 s later.
            time += game.track.speed > 20 ? 1f : 2f;
        }
    }

    @Override
    public void declare() {
        current = new Enemy();
        current.declare();

        checkOverlap();
        // A new enemy that overlaps any existing one is dropped, not retried, so that interval
        // spawns nothing.
        if (!overlap) {
            // The hitbox is the sprite size less 37 by 50 px; render shifts the sprite left and
            // down to match it.
            current.pos.setWidth(obs[current.id].getRegionWidth() - 37);
            current.pos.setHeight(obs[current.id].getRegionHeight() - 50);
            enemy.add(current);
        }
    }

    private void checkOverlap() {
        overlap = false;
        for (Enemy c : enemy) {
            if (c.pos.overlaps(current.pos)) {
                overlap = true;
                break;
            } else
                overlap = false;
        }
    }

    @Override
    public void render(float deltaTime) {
        for (Enemy e : enemy) {
            if (e.flip) {
                // The region is shared by every enemy with this id, so it is flipped only for this
                // draw and flipped back at once; otherwise later draws would appear flipped too.
                obs[e.id].flip(true, true);
                game.batcher.draw(obs[e.id], e.pos.x - 23, e.pos.y - 25);
                obs[e.id].flip(true, true);
            } else
                game.batcher.draw(obs[e.id], e.pos.x - 15, e.pos.y - 25);

            if (e.id == 4)
                game.batcher.draw(aniLight.getKeyFrame(deltaTime), e.pos.x - 15, e.pos.y + 35);
        }
    }

    @Override
    public void drawBounds() {
        for (Enemy e : enemy)
            bounds(e.pos);
    }

    @Override
    public void pan(float screenX) {

    }

    public void remove() {
        iter = enemy.iterator();
        while (iter.hasNext()) {
            iter.next();
            iter.remove();
        }
    }
}
