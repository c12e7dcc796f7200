/*
 * Buys through the store with money set directly in the prefs: a car for 5000 that is selected on
 * a second tap, a wallpaper for 1000 that is saved through the service, and a refusal when the
 * money runs short, which shows the "box" region until it is tapped away. Also checks that a
 * vertical drag scrolls the wallpaper list.
 */
package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import legacy.Prefs;

import org.junit.Test;

public class StoreTest extends Harness {

    @Test
    public void secondCarIsBoughtForFiveThousandAndSelected() {
        Prefs.setMoney(6000);
        open(game.store);
        // A left drag shows the next car.
        drag(-100, 0);
        tap(340, 200);
        // 6000 minus 5000 leaves 1000.
        assertEquals(1000, Prefs.getMoney());
        assertEquals(1, Prefs.getAvail(1));
        tap(340, 200);
        assertEquals(1, Prefs.getHero());

        seconds(0.6f);
        drag(-100, 0);
        tap(340, 200);
        // With 1000 left the third car stays unbought, and the "box" region appears.
        assertEquals(0, Prefs.getAvail(2));
        assertTrue(drawn("box"));
        tap(200, 310);
        assertFalse(drawn("box"));
    }

    @Test
    public void wallpaperIsBoughtForOneThousandAndSaved() {
        Prefs.setMoney(1500);
        open(game.store);
        // Opens the wallpaper tab.
        tap(290, 125);
        tap(400, 525);
        verify(andi).saveWall(0);
        assertEquals(500, Prefs.getMoney());
        // 1500 minus 1000 leaves 500, and wall 0 is recorded as saved with the value 3.
        assertEquals(3, Prefs.getSaved(0));

        tap(400, 375);
        // With 500 left the next wall is not saved.
        verify(andi, never()).saveWall(1);
        assertTrue(drawn("box"));
        tap(200, 310);
        tap(100, 50);
        assertSame(game.menu, game.screen);
    }

    @Test
    public void dragUpScrollsTheFourthWallIntoViewAndDragDownBack() {
        open(game.store);
        tap(290, 125);
        assertFalse(drawn("wallTab (4)"));
        // An upward drag, followed by 36 frames of scrolling, brings the fourth wall into view.
        drag(0, -100);
        seconds(0.6f);
        assertTrue(drawn("wallTab (4)"));
        drag(0, 100);
        seconds(0.6f);
        assertFalse(drawn("wallTab (4)"));
    }
}
