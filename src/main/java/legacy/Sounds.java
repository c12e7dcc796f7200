/*
 * Loads the two looping music tracks and three sound effects, and keeps on/off flags mirrored from
 * Prefs, where a stored 0 means enabled. Prefs.createPrefs must have run before construction, and
 * screens check music before playing a track.
 */
package legacy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class Sounds {
	
	public boolean music;
	public boolean soundfx;
	
	public Music maingame, drive;

	public Sound explode;
	public Sound coin;
	public Sound click;
	
	
	public Sounds() {
		
		music = Prefs.getMusic()==0;
		soundfx = Prefs.getSound()==0;
		
		// music and sound file instantiate here
			
			maingame = Gdx.audio.newMusic(Gdx.files.internal("assets/audio/maingame.mp3"));
			maingame.setLooping(true);
			
			drive = Gdx.audio.newMusic(Gdx.files.internal("assets/audio/drive.mp3"));
			drive.setLooping(true);
			
			explode = Gdx.audio.newSound(Gdx.files.internal("assets/audio/explode.mp3"));
			coin = Gdx.audio.newSound(Gdx.files.internal("assets/audio/coin.mp3"));
			click = Gdx.audio.newSound(Gdx.files.internal("assets/audio/click.mp3"));
		
	}
	
	
	/**
	 * Call after Prefs.setMusic or Prefs.setSound to resync the flag; the loaded audio is left as
	 * it is.
	 */
	public void setMusic() {
		music = Prefs.getMusic()==0;
	}
	
	public void setSound() {
		soundfx = Prefs.getSound()==0;
	}
	
	
	public void dispose() {
		
		maingame.dispose();
		explode.dispose();
		drive.dispose();
		coin.dispose();
		click.dispose();
	}
	
}
