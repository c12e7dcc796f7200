/*
 * Drives the menu after the splash: tapping its tabs opens track select, store and settings;
 * either back key opens the quit screen and brings the game back; the quit screen's more button
 * calls moreapps and then returns to the menu.
 */
package base;

import static org.junit.Assert.assertSame;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input.Keys;

import org.junit.Test;

public class MenuTest extends Harness {

    @Test
    public void tabsOpenTrackSelectStoreAndSettings() {
        // 3.5 s is past the three-second splash.
        seconds(3.5f);
        tap(240, 215);
        assertSame(game.tracks, game.screen);
        seconds(0.6f);
        // The taps between the assertions lead back to the menu, and the short waits let the tabs
        // slide.
        tap(60, 40);
        seconds(0.4f);
        tap(240, 155);
        assertSame(game.store, game.screen);
        seconds(0.6f);
        tap(100, 50);
        seconds(0.4f);
        tap(60, 135);
        assertSame(game.settings, game.screen);
    }

    @Test
    public void backKeyAsksToQuitAndNoOrBackReturnToTheMenu() {
        seconds(3.5f);
        processor.keyDown(Keys.ESCAPE);
        seconds(0.1f);
        assertSame(game.quit, game.screen);
        seconds(0.6f);
        tap(330, 380);
        assertSame(game.menu, game.screen);

        // BACK and ESCAPE behave the same, and a second press on the quit screen returns to the
        // menu.
        processor.keyDown(Keys.BACK);
        seconds(0.1f);
        assertSame(game.quit, game.screen);
        processor.keyDown(Keys.ESCAPE);
        seconds(0.1f);
        assertSame(game.menu, game.screen);
    }

    @Test
    public void moreOnTheQuitScreenOpensTheStoreListThenTheMenu() {
        open(game.quit);
        tap(240, 230);
        verify(andi).moreapps("EXAMPLE%20DEVELOPER");
        seconds(0.1f);
        assertSame(game.menu, game.screen);
    }
}
