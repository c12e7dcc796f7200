/*
 * Gives each screen a shared Game handle and the lifecycle hooks it must implement, plus helpers
 * over Game's shared state. load blocks until an atlas under assets/images/ is loaded, get makes
 * it game.atlas, and image looks regions up in whichever atlas get chose last, so get must come
 * before the image calls.
 */
package screens;

import base.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;

public abstract class Xscreen
{
  protected Game game;

  protected int option;

  public Xscreen(Game game)
  {
    this.game = game;
  }

  public abstract void init(float dt);

  protected abstract void tweenStart();

  public abstract void declareAssets();

  public abstract void loadAssets();

  public abstract void update(float dt);

  protected abstract void checkTouch();

  protected abstract void setNewScreen();

  public abstract void render(float dt);

  public abstract void drawBounds();

  public abstract void pan(float x, float y, float dt);

  public abstract void backKey();

  protected void load(String imageName)
  {
    game.manager.load("assets/images/" + imageName, TextureAtlas.class);
    game.manager.finishLoading();
  }

  protected void get(String imageName)
  {
    game.atlas = game.manager.get("assets/images/" + imageName);
  }

  protected TextureAtlas.AtlasRegion image(String imageName)
  {
    return game.atlas.findRegion(imageName);
  }

  /**
   * Clears game.touch on each call and fills it, unprojected to world coordinates, only on a fresh
   * touch; has then tests that point.
   */
  protected void touch()
  {
    game.touch.set(0, 0, 0);

    if (Gdx.input.justTouched())
      game.camera.unproject(game.touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
  }

  protected boolean has(Rectangle tab)
  {
    return tab.contains(game.touch.x, game.touch.y);
  }

  protected void click()
  {
    if (game.s.soundfx)
      game.s.click.play();
  }

  protected void bounds(Rectangle rect)
  {
    game.sr.rect(rect.x, rect.y, rect.width, rect.height);
  }

  protected void unload(String str)
  {
    game.manager.unload("assets/images/" + str);
  }
}
