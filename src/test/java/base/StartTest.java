/*
 * Checks that the load screen gives way to the menu at three seconds, and that bounds mode
 * outlines a menu button.
 */
package base;

import static org.junit.Assert.assertSame;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import org.junit.Test;

public class StartTest extends Harness {

    @Test
    public void splashShowsThreeSecondsThenTheMenu() {
        seconds(2.9f);
        assertSame(game.load, game.screen);
        seconds(0.2f);
        assertSame(game.menu, game.screen);
    }

    @Test
    public void boundsOutlinesTheMenuButtons() {
        // The game is rebuilt with showBounds set, because the flag is read only in the
        // constructor.
        game.dispose();
        showBounds = true;
        game = startGame();
        // Installed after create, so render's bounds pass draws into the mock.
        game.sr = mock(ShapeRenderer.class);
        seconds(3.5f);
        verify(game.sr, atLeastOnce()).rect(100, 190, 280, 50);
    }
}
