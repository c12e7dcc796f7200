/*
 * Checks that the settings toggles reach the prefs and are read back by a new Game, and that the
 * rate button calls the store service before back returns to the menu.
 */
package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.mockito.Mockito.verify;

import legacy.Prefs;

import org.junit.Test;

public class SettingsTest extends Harness {

    @Test
    public void togglesAreSavedAndReadBackByANewGame() {
        open(game.settings);
        tap(350, 565);
        tap(350, 495);
        tap(350, 425);
        tap(330, 230);
        assertFalse(game.s.music);
        assertFalse(game.s.soundfx);

        // The restart happens without the prefs wipe in start, so the values below come from
        // storage.
        game.dispose();
        game = startGame();
        assertFalse(game.s.music);
        assertFalse(game.s.soundfx);
        assertEquals(1, Prefs.getTutorial());
        assertEquals(1, Prefs.getTilt());

        open(game.settings);
        tap(120, 230);
        // Tapping the left control switches tilt back from 1 to 0.
        assertEquals(0, Prefs.getTilt());
    }

    @Test
    public void rateReachesTheStoreAndBackOpensTheMenu() {
        open(game.settings);
        tap(300, 60);
        verify(andi).rate();
        tap(60, 60);
        assertSame(game.menu, game.screen);
    }
}
