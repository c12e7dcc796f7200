/*
 * Base for the game's handlers: it keeps the shared Game, looks up atlas regions by name, outlines
 * rectangles, and declares the lifecycle hooks each handler fills in. Coins and Hero read region
 * sizes in init, so assets must run first.
 */
package handlers;

import base.Game;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;

public abstract class Xhandlers {
    protected Game game;

    public Xhandlers(Game game) {
        this.game = game;
    }

    protected TextureAtlas.AtlasRegion image(String path) {
        return game.atlas.findRegion(path);
    }

    protected void bounds(Rectangle r) {
        game.sr.rect(r.x, r.y, r.width, r.height);
    }

    protected abstract void init(float deltaTime);

    protected abstract void assets();

    protected abstract void update(float deltaTime);

    protected abstract void pan(float screenX);

    protected abstract void declare();

    protected abstract void render(float deltaTime);

    protected abstract void drawBounds();
}
