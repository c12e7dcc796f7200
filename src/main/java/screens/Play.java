/*
 * Runs a race. init reads the chosen track, loads its atlas and the play atlas, counts the game in
 * Prefs, and initialises the hero, track, coins, enemy and collision handlers. Each update
 * advances those handlers unless paused, keeps a whole-second clock, derives the shown speed from
 * distance and time, and ends the run when lives reach -1. Touches drive the pause button and a
 * nitro button that raises the hero and boosts track speed while held; render draws the handlers
 * and then the HUD.
 */
package screens;

import base.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;

import legacy.Prefs;

public class Play extends Xscreen {

	private TextureAtlas.AtlasRegion[] side = new TextureAtlas.AtlasRegion[2];
	private TextureAtlas.AtlasRegion[] speedNum = new TextureAtlas.AtlasRegion[10];
	private TextureAtlas.AtlasRegion[] scoreNum = new TextureAtlas.AtlasRegion[10];

	private TextureAtlas.AtlasRegion speedPic, scorePic;
	
	private TextureAtlas.AtlasRegion nos;
	private TextureAtlas.AtlasRegion pause;
		
	private final Rectangle pauseTab = new Rectangle(5, 650, 0, 0);
	private final Rectangle nosTab = new Rectangle(330, 200, 0, 0);
	
	private float pauseTime;
	private float timeCalc;
	
	private int pauseTicks;
	
	private int digitIndex;
	private int length;
	private String scoreText;
	
	public boolean nosOn;
	private boolean startNos;
	
	private int index;
	
	private int trackNum;
	
	public int time;
	public int speed;
	
				public Play(Game game) {
					super(game);
				}
				
				@Override
				protected void tweenStart() {}
		
				@Override
				public void init(float delta) {
		
					game.andi.showAds(false);
					
					// The stored track is zero-based while pack names are one-based, so track 0
					// loads "track1Pack".
					trackNum = Prefs.getTrack()+1;
							
					loadAssets();
					
					Prefs.setPlayed();
					
					declareAssets();
					
					game.hero.init(delta);
					game.track.init(delta);
					game.coins.init(delta);
					game.enemy.init(delta);
					game.collision.init(delta);
					
					// pauseTicks starts at -1 because the first paused frame already raises it to
					// 0; each further second adds one, and timeCalc sets the first clock tick one
					// unit after init.
					pauseTicks = -1;
					time = 0;
					timeCalc = delta+1;
					
					startNos = false;
					nosOn = false;
					
				}
		
				@Override
				public void loadAssets() {
		
					load("track"+trackNum+"Pack");
					load("playPack");
					
					if(game.pause.paused){
						game.pause.loadAssets();
						game.pause.decAssets();
					}
					
					if(game.s.music)
					game.s.drive.play();
					
				}
		
				@Override
				public void declareAssets() {
					
					get("track"+trackNum+"Pack");
					
					if(trackNum == 1){
					side[0] = image("left");
					side[1] = image("right");
					}
					
					game.track.assets();
					
					get("playPack");
					
					game.hero.assets();
					game.coins.assets();
					game.enemy.assets();
					game.collision.assets();
					
					pause = image("pauseOff");
					pauseTab.width = pause.getRegionWidth();
					pauseTab.height = pause.getRegionHeight();
					
					nos = image("nosOff");
					nosTab.width = nos.getRegionWidth();
					nosTab.height = nos.getRegionHeight();
					
					speedPic = image("speedPic");
					scorePic = image("scorePic");
					
					for(digitIndex=0;digitIndex<10;digitIndex++){
						speedNum[digitIndex] = image("speedNum (" + digitIndex +')');
						scoreNum[digitIndex] = image("scoreNum (" + digitIndex +')');
					}
					
				}
		
				@Override
				public void update(float delta) {
					
					if(game.pause.paused)
						onPauseUpdate(delta);
					else {
						
						game.track.update(delta);
						if(! game.collision.collide)	game.hero.update(delta);
						game.coins.update(delta);
						game.enemy.update(delta);
						game.collision.update(delta);
						
						updateTime(delta);
						// Average speed: a dist of 500 after time 10 gives 500*36/100 = 180; the
						// time > 0 guard avoids dividing by zero.
						if(time > 0) speed = (game.track.dist*36)/(time*10);
						}
					
					if(game.collision.lives == -1) 
						setNewScreen();
						
					// Touches are ignored during the first second, before time first ticks.
					if(time > 0) checkTouch();
					
				}
				
				private void onPauseUpdate(float delta){
					
					if(delta > pauseTime) {
						pauseTicks++; pauseTime = delta+1;
						}
					
					game.pause.update(delta);
					
					if(game.pause.option == 0 && game.s.music)
					game.s.drive.stop();
					
					if(game.pause.option == 1){
						
						if(game.s.music)
						game.s.drive.play();
						
						get("playPack");
						// Shifting the next clock tick by the paused seconds keeps time from
						// counting the pause.
						timeCalc += pauseTicks;
						pauseTicks=-1;
					}
					else game.enemy.time = delta+2;
					
				}
				
				private void updateTime(float delta){
					
					// Adds at most one second per update and moves timeCalc on by one, so the
					// clock counts whole units of delta.
					if(delta > timeCalc) {
						
						timeCalc += 1;
						time++;
						
					}
					
				}
		
				@Override
				protected void checkTouch() {
					
					touch();
					
						if(game.pause.paused){
							game.pause.checkTouch();
						}
						else{
						
							if(has(pauseTab)){
								if(game.s.music)
								game.s.drive.stop();
								
								click();
								game.pause.init();
							}
							else if(Gdx.input.isTouched() && !game.collision.collide) {
							
							// Screen coordinates are converted to world coordinates before the
							// nitro button is tested.
							game.camera.unproject(game.touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
							
							if(has(nosTab)){
									
								nosOn = true;
								
								if(game.hero.pos.y < 150)
								game.hero.pos.y+=5;
								
								// startNos pairs each incSpeed with exactly one decSpeed, so
								// holding the button boosts speed only once.
								if(!startNos){
									startNos = true;
									game.track.incSpeed();
								}
							}
							else {
									nosOn = false;
									// Touching elsewhere drops the hero back toward y 60 by 5 per
									// frame and ends any boost.
									if(game.hero.pos.y > 60)
										game.hero.pos.y-=5;
									
									if(startNos){
										startNos = false;
										game.track.decSpeed();
									}
								}
							}
							else {
								
								// Releasing the screen has the same effect as touching off the
								// button.
								if(game.hero.pos.y > 60)
									game.hero.pos.y-=5;
								
								if(startNos){
									nosOn = false;
									startNos = false;
									game.track.decSpeed();
								}
								
							}
						
						}	
					
				}
				
				@Override
				protected void setNewScreen() {
					
					unload("playPack");
					unload("track"+trackNum+"Pack");
					
					game.enemy.remove();
					game.collision.declare();
					
					// A resume after the last crash starts the drive music again, so the run
					// stops it here.
					if(game.s.music)
					game.s.drive.stop();
					
					game.setScreen(game.gameover);
					game.andi.showAds(true);
					game.andi.showOrLoadInterstital();
					
				}
		
				@Override
				public void render(float delta) {
					
					// While paused, only the pause overlay is drawn.
					if(game.pause.paused)
						game.pause.render(delta);
					else {
						
						game.track.render(delta);
						game.coins.render(delta);
						game.enemy.render(delta);
						game.hero.render(delta);
						
						render();
						
						game.collision.render(delta);
					}
					
				}
				
				private void render() {
					
					if(trackNum == 1){
					// The side strips for track 1 are drawn twice, 800 apart and offset by
					// track.i, so they tile as the track scrolls.
					game.batcher.draw(side[0], 0, 0-game.track.i);
					game.batcher.draw(side[1], 400, 0-game.track.i);
					game.batcher.draw(side[0], 0, 800-game.track.i);
					game.batcher.draw(side[1], 400, 800-game.track.i);
					}
					
						game.batcher.draw(pause, pauseTab.x, pauseTab.y);
						game.batcher.draw(nos, nosTab.x, nosTab.y);
						
						if(nosOn){
							drawParticle();
							game.effect.draw(game.batcher, Gdx.graphics.getDeltaTime());
						}
						
						scoreText = String.valueOf(game.track.score);
						length = scoreText.length();
						for(digitIndex=0;digitIndex<scoreText.length();digitIndex++){
							// Subtracting 48 turns digit characters into array indices; score
							// digits are right-aligned to x 470, 20 apart, so 345 puts digits at
							// 410, 430 and 450 and the label at 300.
							game.batcher.draw(scoreNum[scoreText.charAt(digitIndex)-48], (470-(20*length))+(20*digitIndex), 760);
						}
						
						game.batcher.draw(scorePic, (470-(20*length))-110, 760);
						
						scoreText = String.valueOf(speed);
						for(digitIndex=0;digitIndex<scoreText.length();digitIndex++){
							// Speed digits are left-aligned from x 80, 15 apart.
							game.batcher.draw(speedNum[scoreText.charAt(digitIndex)-48], (15*digitIndex)+80, 730);
						}
						
						game.batcher.draw(speedPic, 0, 720);
						
				}

				private void drawParticle(){
					
					game.effect.setPosition(game.hero.pos.x+(game.hero.pos.width/2f), game.hero.pos.y);
					
					// Cycles through the emitters in round-robin order and resets one per frame,
					// so the nitro trail keeps restarting.
					game.emit = game.emitter.get(index);
					index = (index +1)%(game.emitter.size);
					
					
					game.emit.reset();
					
				}
		
				@Override
				public void drawBounds() {
					
					if(!game.pause.paused){
						game.hero.drawBounds();
						game.coins.drawBounds();
						game.enemy.drawBounds();
						bounds(pauseTab);
						bounds(nosTab);
					}
					
					game.pause.drawBounds();
					
				}

				@Override
				public void pan(float x, float y, float deltaX) {
					
					if(!game.collision.collide)	game.hero.pan(y);	//drag movement
					
				}

				@Override
				public void backKey() {}

}
