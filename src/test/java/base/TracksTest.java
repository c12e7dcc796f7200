/*
 * Covers unlocking tracks by games played, which the tests set directly in the prefs, and when the
 * Play button shows the tutorial instead of the race.
 */
package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import legacy.Prefs;

import org.junit.Test;

public class TracksTest extends Harness {

    @Test
    public void swipeSavesTheNextTrackOnlyOnceItIsUnlocked() {
        // At 100 games the swipe leaves track 0 saved; at 101 the next track is unlocked and
        // saved.
        Prefs.mPrefs.putInteger("totalGames", 100);
        open(game.tracks);
        drag(-100, 0);
        assertEquals(0, Prefs.getTrack());

        Prefs.mPrefs.putInteger("totalGames", 101);
        open(game.tracks);
        drag(-100, 0);
        assertEquals(1, Prefs.getTrack());
        seconds(0.6f);
        // A right swipe goes back and saves track 0.
        drag(100, 0);
        assertEquals(0, Prefs.getTrack());
    }

    @Test
    public void playShowsTheTutorialUntilItWasSeenAndThreeGamesPlayed() {
        // Even with the tutorial marked seen, 2 games still show it; at 3 games Play starts the
        // race.
        Prefs.setTutorial(1);
        Prefs.mPrefs.putInteger("totalGames", 2);
        open(game.tracks);
        tap(300, 40);
        assertSame(game.tutorial, game.screen);

        Prefs.mPrefs.putInteger("totalGames", 3);
        open(game.tracks);
        tap(300, 40);
        assertSame(game.play, game.screen);
    }

    @Test
    public void tutorialIsMarkedSeenAndStaysUntilCloseIsTapped() {
        // From fresh prefs Play shows the tutorial and marks it seen at once.
        open(game.tracks);
        tap(300, 40);
        assertEquals(1, Prefs.getTutorial());
        seconds(1);
        // The tutorial stays up after a second and leaves only when close is tapped.
        assertSame(game.tutorial, game.screen);
        tap(45, 45);
        assertSame(game.play, game.screen);
    }
}
