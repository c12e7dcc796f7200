/*
 * Spawns an obstacle at y 800 in a random left or right x band with a random id, then moves it
 * down on each call to update until y drops below -600 and it is marked dead.
 */
package handlers;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;

public class Enemy {
	
		public final Rectangle pos;
		public boolean flip;
		public int id;
		
		public boolean life;
		
		
		public Enemy(){
			pos = new Rectangle();
						
		}
		
		public void declare() {
			
			life = true;
			
			id = MathUtils.random(0, 7);
			flip = MathUtils.randomBoolean();
			
			if(flip) {
				pos.x = MathUtils.random(30, 180);
				pos.y = 800;
			}
			else {
				pos.x = MathUtils.random(260, 370);
				pos.y = 800;
			}
			
		}
		
		/**
		 * Flipped enemies fall by speed+delta, others by speed−delta; speed 10 and delta 3 give 13
		 * versus 7 per call.
		 */
		public void update(int speed, int delta) {
			
			if(flip) {
				pos.y-=delta;
				pos.y-=speed;
			}
			else {
				pos.y-=speed;
				pos.y+=delta;
			}
			
			if(pos.y < -600){
				life = false;
			}
			
		}
		
	}
