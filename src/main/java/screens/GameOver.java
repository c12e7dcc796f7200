/*
 * Shows the results of a finished run, with retry, main menu and rate buttons that slide in with
 * the shared tween value game.p. init records the high score, starts the tween and places the
 * buttons. update then follows game.p.x each frame, accepts touches only once the tween reaches
 * its target, and switches screen once a button sets option.
 */
package screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import base.Game;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;

import legacy.Prefs;

public class GameOver extends Xscreen {

	private TextureAtlas.AtlasRegion bg;
	private TextureAtlas.AtlasRegion title, retry, menu, rate;
	
	private final Rectangle retryTab = new Rectangle();
	private final Rectangle menuTab = new Rectangle();
	private final Rectangle rateTab = new Rectangle();
	
	private int highScore;
	
	public GameOver(Game game) {
		super(game);
	}
	
	@Override
	protected void tweenStart() {
		
		game.p.setY(0);
		game.p.setX(-100);
		
		// Tween type 1 on game.p drives its x from -100 to 20 over half a second; update moves
		// every button off that value.
		Tween.to(game.p, 1, .5f).target(20).ease(Linear.INOUT).start(game.tween);
		
	}

	@Override
	public void init(float delta) {
		
		option = 0;
		
		loadAssets();
		tweenStart();
		declareAssets();
		
		// Saving before reading makes the displayed best include this run's score when it is a new
		// record.
		Prefs.setHighScore(game.track.score);
		highScore = Prefs.getHighScore();
		
		retryTab.set(game.p.getX(), 180, retry.getRegionWidth(), retry.getRegionHeight());
		// The menu button moves opposite to the others: x -100 puts it at 590, off to the right,
		// and x 20 puts it at 230.
		menuTab.set(290-(3*game.p.getX()), 110, menu.getRegionWidth(), menu.getRegionHeight());
		rateTab.set(game.p.getX()+50, 30, rate.getRegionWidth(), rate.getRegionHeight());
		
	}

	@Override
	public void loadAssets() {
				
		load("overPack");
		load("alwaysPack");
		
		if(game.s.music){
			game.s.maingame.play();
		}
		
	}
	
	@Override
	public void declareAssets() {
		
		get("alwaysPack");
		bg = image("bg");
		
		get("overPack");
		title = image("gameover");
		retry = image("retry");
		menu = image("mainpage");
		rate = image("rate");
	}

	@Override
	public void update(float delta) {

		retryTab.x = game.p.getX();
		menuTab.x = 290-(3*game.p.getX());
		rateTab.x = game.p.getX()+50;
		
		// Exact equality means touches are ignored until the tween has finished.
		if(game.p.getX() == 20) checkTouch();
		
		if(option != 0){
			setNewScreen();
		}
		
	}

	@Override
	protected void checkTouch() {
		
		touch();
		
		// Later checks override earlier ones, so where tabs overlap, rate wins over menu and menu
		// wins over retry.
		if(game.touch.x != 0){
			option = (has(retryTab))?1:option;
			option = (has(menuTab))?2:option;
			option = (has(rateTab))?3:option;
		}
		
	}
	
	@Override
	protected void setNewScreen() {
		
		click();
		
		switch(option){
			
			// Retry stops the menu music before the play screen starts, since that screen plays
			// its own drive track.
			case 1:
						unload("overPack");
						unload("alwaysPack");
					
						if(game.s.music)
						game.s.maingame.stop();
				
						game.setScreen(game.play);
						break;
			case 2:
						unload("overPack");
						unload("alwaysPack");
					
						game.setScreen(game.menu);
						break;
			case 3:
						game.andi.rate();
						// Resetting option keeps this screen active after the rating is opened.
						option = 0;
						break;
						
		}
		
	}

	@Override
	public void render(float delta) {
		
		game.batcher.draw(bg, 0, 0);
		
		game.batcher.draw(title, 55, 585);
		
		game.batcher.draw(retry, retryTab.x, retryTab.y);
		game.batcher.draw(menu, menuTab.x, menuTab.y);
		game.batcher.draw(rate, rateTab.x, rateTab.y);
		
		game.race.draw(game.batcher, "Highest score", 80, 530);
		game.race.draw(game.batcher, "Achieved score", 80, 480);
		game.race.draw(game.batcher, "Distance covered", 80, 430);
		game.race.draw(game.batcher, "Estimated time", 80, 380);
		game.race.draw(game.batcher, "Collected coins", 80, 330);
		
		game.race.draw(game.batcher, String.valueOf(highScore), 280, 530);
		game.race.draw(game.batcher, String.valueOf(game.track.score), 280, 480);
		// For dist 12345 this prints "12.345 KM", and for 12005 "12.005 KM".
		game.race.draw(game.batcher, String.valueOf(game.track.dist/1000)+ "."+String.format("%03d", game.track.dist%1000)+" KM", 280, 430);
		// Seconds are split into minutes and a remainder, so a time of 125 shows "2 mins 5 sec".
		game.race.draw(game.batcher, String.valueOf(game.play.time/60)+" mins "+String.valueOf(game.play.time%60)+" sec", 280, 380);
		game.race.draw(game.batcher, String.valueOf(game.collision.coins), 280, 330);
		
	}

	@Override
	public void drawBounds() {
		
		bounds(rateTab);
		
		bounds(retryTab);
		bounds(menuTab);
		
	}

	@Override
	public void backKey() {}


	@Override
	public void pan(float x, float y, float deltaX) {}


}
