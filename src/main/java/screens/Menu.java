/*
 * Main menu with play, store and settings buttons that slide into place, driven by game.p's x and
 * y through a tween. Touches are read only when the tween has reached its target. The chosen
 * option plays a click and either unloads the menu pack and opens another screen or, for the back
 * key, shows a confirmation dialog.
 */
package screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import base.Game;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;

public class Menu extends Xscreen{


	private TextureAtlas.AtlasRegion bg;
	private TextureAtlas.AtlasRegion play, store, set;
	
	private Rectangle setTab = new Rectangle();
	private Rectangle storeTab = new Rectangle();
	private Rectangle playTab = new Rectangle();
	
	public Menu(Game game){
		super(game);
	}


	@Override
	protected void tweenStart() {
		
		game.p.setY(0);
		game.p.setX(-100);
		
		// Tween type 3 moves game.p to x 100 and y 110 in 0.3 s; update derives all three button
		// positions from it.
		Tween.to(game.p, 3, .3f).target(100, 110).ease(Linear.INOUT).start(game.tween);
		
	}

	@Override
	public void init(float delta) {
		
		option = 0;
		
		loadAssets();
		tweenStart();
		declareAssets();

		setTab.set(10, 0, set.getRegionWidth(), set.getRegionHeight());
		storeTab.set(0, 130, store.getRegionWidth(), store.getRegionHeight());
		playTab.set(0, 190, play.getRegionWidth(), play.getRegionHeight());
		
		game.andi.showAds(true);
		
	}

	@Override
	public void loadAssets() {
		
		load("menuPack");
		
		if(game.s.music){
			game.s.maingame.play();
		}
		
	}
	
	@Override
	public void declareAssets() {
		
		get("menuPack");
		bg = image("bg");
		set = image("settings");
		store = image("store");
		play = image("play");
		
	}

	@Override
	public void update(float delta) {
		
		setTab.setY(game.p.getY());
		// Store slides in from the right: p.x -100 puts it at 340, and p.x 100 puts it at 140.
		storeTab.setX(240-game.p.getX());
		playTab.setX(game.p.getX());
		
		if(game.p.getX() == 100) checkTouch();
		
		if(option != 0) {
			click();
			setNewScreen();
		}
		
	}

	@Override
	protected void checkTouch() {
		
		touch();
		
		option = (has(playTab))?3:option;
		// Store is checked after play, so it wins where both contain the touch; settings is
		// accepted only once y has also reached 110.
		option = (has(storeTab))?2:option;
		
		if(game.p.getY() == 110){
			option = (has(setTab))?1:option;
		}
		
	}
	
	@Override
	protected void setNewScreen() {
		
		switch(option){
			
			case 1:
					unload("menuPack");
					game.setScreen(game.settings);
					break;
			case 2:
					unload("menuPack");
					game.setScreen(game.store);
					break;
			case 3:
					unload("menuPack");
					game.setScreen(game.tracks);
					break;
			case 4:
					game.andi.showDialogConfimation();
					// Resetting option keeps the menu active while the dialog is shown.
					option = 0;
					break;
			
		}
		
	}

	@Override
	public void render(float delta) {
		
		game.batcher.draw(bg, 0, 0);
		
		game.batcher.draw(play, playTab.getX(), playTab.getY());
		game.batcher.draw(store, storeTab.getX(), storeTab.getY());
		game.batcher.draw(set, setTab.getX(), setTab.getY());
		
	}

	@Override
	public void drawBounds() {
		
		bounds(playTab);
		bounds(storeTab);
		bounds(setTab);
		
	}

	@Override
	public void pan(float x, float y, float deltaX) {}

	@Override
	public void backKey() {
		click();
		option = 4;
	}
	
}
