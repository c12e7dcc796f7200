package screens;

import base.Game;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;

import legacy.Prefs;

public class Tutorial extends Xscreen
{

  private TextureAtlas.AtlasRegion help, close;

  private final Rectangle closeTab = new Rectangle(0, 0, 90, 90);

  public Tutorial(Game game) 
  {
    super(game);
  }

  public void init(float dt)
  {
    // Marks the tutorial as seen as soon as the screen opens.
    Prefs.setTutorial(1);

    loadAssets();

    declareAssets();
  }

  public void loadAssets()
  {
    load("tutorialPack");
  }

  protected void tweenStart()
  {

  }

  public void declareAssets()
  {
    get("tutorialPack");

    help = image("help");
    close = image("close");
  }

  public void update(float dt)
  {
    checkTouch();
  }

  protected void checkTouch()
  {
    touch();

    // A touch inside the 90 by 90 square at the origin leaves the screen. touch() leaves x at 0
    // when nothing is touched, and (0,0) lies in that square, so x 0 counts as no touch.
    if (game.touch.x != 0 && has(closeTab))
      setNewScreen();
  }

  protected void setNewScreen()
  {
    // tutorialPack stays loaded after this switch.
    game.setScreen(game.play);
  }

  public void render(float dt)
  {
    game.batcher.draw(help, 0, 0);

    game.batcher.draw(close, closeTab.x, closeTab.y);
  }

  public void drawBounds()
  {
    bounds(closeTab);
  }

  public void pan(float x, float y, float dt)
  {

  }

  public void backKey()
  {

  }

}
