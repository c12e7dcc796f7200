/*
 * Runs the race on the play screen, reached directly with setScreen, and steers its outcomes by
 * changing the race parts: an enemy placed on the hero forces a crash, a coin placed on the hero
 * is collected, and stubbed touch and accelerometer input drive nos and steering. The checks cover
 * score, lives, the crash pause, the game over save, music, speed, steering and paused time.
 */
package handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.Batch;

import base.Harness;

import legacy.Prefs;

import org.junit.Test;
import org.mockito.invocation.Invocation;

public class RaceTest extends Harness {

    private void race() {
        game.setScreen(game.play);
    }

    /**
     * The enemy is placed at the hero's position, so the next frame's collision check finds an
     * overlap.
     */
    private void enemyOnHero() {
        Enemy enemy = new Enemy();
        enemy.declare();
        enemy.pos.set(game.hero.pos);
        game.enemy.enemy.add(enemy);
    }

    /**
     * Holds a touch at screen point (390, 540) for a single frame.
     */
    private void hold(boolean touched) {
        when(input.isTouched()).thenReturn(touched);
        when(input.getX()).thenReturn(390);
        when(input.getY()).thenReturn(540);
        game.render();
    }

    @Test
    public void trackScrollsScoreRisesAndACoinCountsOnce() {
        race();
        seconds(2);
        assertTrue(game.track.dist > 0);
        // Two seconds of driving give a score of 10.
        assertEquals(10, game.track.score);

        int before = game.collision.coins;
        // The coin is set 20 above the hero; over 12 frames of overlap it must count only once.
        game.coins.pos[0].setPosition(game.hero.pos.x, game.hero.pos.y + 20);
        seconds(0.2f);
        assertEquals(before + 1, game.collision.coins);
    }

    @Test
    public void hitCostsALifeStopsTheTrackForTheCrashPauseThenDrivesOn() {
        // With car 1 a hit leaves one life.
        Prefs.setHero(1);
        race();
        enemyOnHero();
        game.render();
        assertEquals(1, game.collision.lives);
        int stopped = game.track.i;
        seconds(1);
        // The track index stays frozen for a second, then moves again by 1.5 s.
        assertEquals(stopped, game.track.i);
        seconds(0.5f);
        assertTrue(game.track.i != stopped);
        assertFalse(game.collision.collide);
        assertEquals(1, game.collision.lives);
    }

    @Test
    public void lastLifeShowsTheExplosionThenGameOverThatSavesTheRun() {
        // With the default car, one hit ends the run.
        race();
        seconds(2);
        int score = game.track.score;
        enemyOnHero();
        game.render();
        assertTrue(drawn("explode (1)"));
        seconds(1);
        assertSame(game.gameover, game.screen);
        assertEquals(game.collision.coins, Prefs.getMoney());
        assertEquals(score, Prefs.getHighScore());
        assertEquals(1, Prefs.getPlayed());
        // 12005 is shown as "12.005 KM", the distance divided by 1000 to three decimals.
        game.track.dist = 12005;
        // The font is spied so its draw call can be checked.
        game.race = spy(game.race);
        game.render();
        verify(game.race).draw(any(Batch.class), eq("12.005 KM"), anyFloat(), anyFloat());

        seconds(0.6f);
        tap(150, 60);
        verify(andi).rate();
        // Replay goes back to the race and raises the played count to 2.
        tap(100, 210);
        assertSame(game.play, game.screen);
        assertEquals(2, Prefs.getPlayed());
        open(game.gameover);
        tap(330, 140);
        assertSame(game.menu, game.screen);
    }

    @Test
    public void driveMusicStopsAtGameOverAfterAPauseOnTheLastCrash() {
        Music drive = game.s.drive = mock(Music.class);
        race();
        seconds(1.1f);
        enemyOnHero();
        game.render();
        // Pauses on the crash frame, then resumes before game over.
        tap(30, 680);
        seconds(0.6f);
        tap(100, 210);
        seconds(1);
        assertSame(game.gameover, game.screen);
        Invocation last = null;
        for (Invocation call : mockingDetails(drive).getInvocations())
            last = call;
        // Drive music must end with stop as its last call.
        assertEquals("stop", last.getMethod().getName());
    }

    @Test
    public void holdingNosRaisesTheSpeedAndReleasingLowersIt() {
        race();
        seconds(1.1f);
        int speed = game.track.speed;
        hold(true);
        // Holding the touch adds 10 to the speed, and releasing it takes the 10 away.
        assertEquals(speed + 10, game.track.speed);
        hold(false);
        assertEquals(speed, game.track.speed);
    }

    @Test
    public void tiltModeSteersByTheAccelerometer() {
        // Tilt steering is the default with wiped prefs.
        race();
        when(input.getAccelerometerX()).thenReturn(3f);
        float x = game.hero.pos.x;
        seconds(0.5f);
        // An accelerometer x of 3 over 30 frames moves the hero 3 left per frame: 30 × 3 = 90.
        assertEquals(x - 90, game.hero.pos.x, 0.01f);
    }

    @Test
    public void dragSteersInTouchMode() {
        // Tilt value 1 selects touch steering, where a 100-pixel drag moves the hero 100.
        Prefs.setTilt(1);
        race();
        float x = game.hero.pos.x;
        drag(100, 0);
        assertEquals(x + 100, game.hero.pos.x, 0.01f);
    }

    @Test
    public void pausedSecondsAreNotCountedAndQuitKeepsTheHighScore() {
        race();
        seconds(2);
        tap(30, 680);
        assertTrue(game.pause.paused);
        int time = game.play.time;
        // Five paused seconds must not add to the play time.
        seconds(5);
        tap(100, 210);
        seconds(1);
        assertFalse(game.pause.paused);
        // one second played, and at most a part of a paused second
        assertTrue(game.play.time <= time + 2);

        tap(30, 680);
        seconds(0.6f);
        // Quitting from pause returns to the menu and still saves the score as the high score.
        tap(330, 140);
        seconds(0.1f);
        assertSame(game.menu, game.screen);
        assertEquals(game.track.score, Prefs.getHighScore());
        assertTrue(Prefs.getHighScore() > 0);
    }
}
