package base;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StartTest extends Harness {

    @Test
    public void splashShowsThreeSecondsThenTheMenu() {
        seconds(2.9f);
        assertSame(game.load, game.screen);
        seconds(0.2f);
        assertSame(game.menu, game.screen);
    }
}
