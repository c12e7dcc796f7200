/*
 * Persists game settings and progress in a libGDX Preferences store under a fixed name, through
 * static getters and setters that each write and flush at once. createPrefs must run first: it
 * opens the store, writes defaults for absent keys, and builds the car and wall key arrays that
 * getAvail, setAvail, getSaved and setSave index into. Money only changes through relative updates
 * that read the current balance first.
 */
package legacy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Prefs {

	public static Preferences mPrefs;
	public static final String prefsName = "HighwayRacer 1.0";
	
	/**
	 * Key names such as "0carAvail" are filled in by createPrefs; until then the entries are null.
	 */
	private static String [] buy = new String[3];
	private static String [] wall = new String[4];
	
				/**
				 * Defaults are written only for missing keys, so existing progress survives
				 * restarts; the single flush at the end commits them together.
				 */
				public static void createPrefs () {
					
					mPrefs = Gdx.app.getPreferences(prefsName);
					
					if(! mPrefs.contains("tilt")) {
						mPrefs.putInteger("tilt", 0);
					}
					
					if(! mPrefs.contains("music")) {
						mPrefs.putInteger("music", 0);		// 0 == on music	1 == no music
					}
					
					if(! mPrefs.contains("sound")) {
						mPrefs.putInteger("sound", 0);		// 0 == on sound	1 == no sound
					}
					
					if(! mPrefs.contains("tutorial")) {
						mPrefs.putInteger("tutorial", 0);
					}				
					
					if(! mPrefs.contains("hero")) {
						mPrefs.putInteger("hero", 0);
					}
					
					for(int i=0;i<3;i++){
						buy[i] = i+"carAvail";
					
						if(! mPrefs.contains(buy[i])) {
							mPrefs.putInteger(buy[i], 0);		//no cars bought yet
						}
					}
					
					for(int i=0;i<4;i++){
						wall[i] = i+"wallSaved";
						
						if(! mPrefs.contains(wall[i])) {
							mPrefs.putInteger(wall[i], 0);
						}
					}
					
					// Unlike the other entries, this is written on every call, so car 0 is marked
					// as owned whatever was stored before.
					mPrefs.putInteger(buy[0],1);			//player has first car
					
					if(! mPrefs.contains("money")) {
						mPrefs.putInteger("money", 0);		//player current money
					}
					
					if(! mPrefs.contains("totalGames")) {
						mPrefs.putInteger("totalGames", 0);	//player total games
					}
					
					if(! mPrefs.contains("track")) {
						mPrefs.putInteger("track", 0);		//player current track
					}

					if(! mPrefs.contains("highScore")) {
						mPrefs.putInteger("highScore", 0);	//player current highscore
					}
					
					mPrefs.flush();
					
				}
			
				public static int getTilt () {
					return mPrefs.getInteger("tilt");
				}
				
				public static int getMusic () {
					return mPrefs.getInteger("music");
				}
				
				public static int getSound () {
					return mPrefs.getInteger("sound");
				}
				
				public static int getTutorial () {
					return mPrefs.getInteger("tutorial");
				}
				
				public static void setMusic (int type) {
					mPrefs.putInteger("music", type);
					mPrefs.flush();
				}
				
				public static void setSound (int type) {
					mPrefs.putInteger("sound", type);
					mPrefs.flush();
				}
				
				public static void setTutorial (int type) {
					mPrefs.putInteger("tutorial", type);
					mPrefs.flush();
				}			
				
				public static void setTilt (int type) {
					mPrefs.putInteger("tilt", type);
					mPrefs.flush();
				}

				public static int getHero () {
					return mPrefs.getInteger("hero");
				}
				
				public static void setHero (int type) {
					mPrefs.putInteger("hero", type);
					mPrefs.flush();
				}
				
				/**
				 * type must be 0 to 2; any other index throws on the array access.
				 */
				public static int getAvail (int type) {
					return mPrefs.getInteger(buy[type]);
				}
				
				public static void setAvail (int type) {
					mPrefs.putInteger(buy[type], 1);
					mPrefs.flush();
				}
				
				/**
				 * type ranges over 0 to 3; setSave stores 3 rather than 1 for a saved wall.
				 */
				public static int getSaved (int type) {
					return mPrefs.getInteger(wall[type]);
				}
				
				public static void setSave (int type) {
					mPrefs.putInteger(wall[type], 3);
					mPrefs.flush();
				}

				public static int getMoney () {
					return mPrefs.getInteger("money");
				}
				
				/**
				 * A type of 1 deducts 5000, and any other value deducts 10000.
				 */
				public static void setMoneyCar (int type) {
					mPrefs.putInteger("money", (type==1)?(mPrefs.getInteger("money")-5000):(mPrefs.getInteger("money")-10000));
					mPrefs.flush();
				}
				
				public static int getPlayed () {
					return mPrefs.getInteger("totalGames");
				}
				
				public static void setPlayed () {
					mPrefs.putInteger("totalGames", mPrefs.getInteger("totalGames")+1);
					mPrefs.flush();
				}
				
				public static int getTrack () {
					return mPrefs.getInteger("track");
				}
				
				public static void setTrack (int type) {
					mPrefs.putInteger("track", type);
					mPrefs.flush();
				}
				
				/**
				 * Adds coin to the stored balance; a negative coin deducts instead.
				 */
				public static void setMoney (int coin) {
					mPrefs.putInteger("money", mPrefs.getInteger("money")+coin);
					mPrefs.flush();
				}
				
				/**
				 * The flag is not read: each call deducts 1000.
				 */
				public static void setMoney (boolean reduce) {
					mPrefs.putInteger("money", mPrefs.getInteger("money")-1000);
					mPrefs.flush();
				}
				
				/**
				 * Stores score only when it beats the stored value, so this method never lowers
				 * the high score; the flush runs either way.
				 */
				public static void setHighScore (int score) {
					if(mPrefs.getInteger("highScore") < score)
					{
					mPrefs.putInteger("highScore", score);
					}
					mPrefs.flush();
				}
				
				public static int getHighScore () {
					return mPrefs.getInteger("highScore");
				}
}
