/*
 * Splash screen that spins a tyre over a background and moves to the main menu once the timer set
 * in init runs out; the back key disposes the game and exits.
 */
package screens;

import base.Game;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Load extends Xscreen{
	
		private TextureAtlas.AtlasRegion bg;
		private TextureAtlas.AtlasRegion tyre;
		private int rot;
		private float time;
		
		
		public Load(Game game){
			super(game);
		}

		@Override
		protected void tweenStart() {}

		@Override
		public void init(float delta) {
			
			loadAssets();
			declareAssets();
			
			// update switches screens once its delta argument passes this value, three units after
			// the value init received.
			time = delta+3;
			
		}

		@Override
		public void loadAssets() {
			
			load("loadPack");
			
		}

		@Override
		public void declareAssets() {
			
			get("loadPack");
			bg = image("bg");
			tyre = image("tyre");
		}

		@Override
		public void update(float delta) {
			
			if(time < delta) setNewScreen();
			
			rot+=7;
			
		}

		@Override
		protected void checkTouch() {}

		@Override
		protected void setNewScreen() {
			
			unload("loadPack");
			game.setScreen(game.menu);
			
		}

		@Override
		public void render(float delta) {
			
			game.batcher.draw(bg, 0, 0);

			// Draws the 46×46 tyre rotated by rot about its centre (origin 23,23); rot grows by 7
			// degrees on each update.
			game.batcher.draw(tyre, 200, 20, 23, 23, 46, 46, 1, 1, rot);
			
		}

		@Override
		public void drawBounds() {}

		@Override
		public void pan(float x, float y, float deltaX) {}

		@Override
		public void backKey() {
			
			game.dispose();
			System.exit(0);
			
		}

}
