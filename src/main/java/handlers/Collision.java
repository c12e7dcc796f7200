/*
 * Checks the hero against coins and enemies on each update and draws the coin counter, the life
 * hearts and the crash explosion. A hit stops the track, costs a life and sets a restart deadline;
 * while speed is 0, update waits for that deadline and then restores the starting speed. The
 * deltaTime argument is compared with stored deadlines, so it acts as a running clock, while
 * endTime counts frame time from the final crash.
 */
package handlers;

import base.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import legacy.Prefs;

public class Collision extends Xhandlers {
    private TextureAtlas.AtlasRegion coinsPic;
    private TextureAtlas.AtlasRegion[] coinNum = new TextureAtlas.AtlasRegion[10];
    private TextureAtlas.AtlasRegion[] heart = new TextureAtlas.AtlasRegion[2];
    private TextureAtlas.AtlasRegion[] explode = new TextureAtlas.AtlasRegion[12];
    private final Animation<TextureRegion> ani = new Animation<TextureRegion>(0.1f, explode);
    private String text;
    private int index, length;
    public int lives, coins;
    private int dead;
    private float time, endTime;
    public boolean collide;

    public Collision(Game game) {
        super(game);

        ani.setPlayMode(Animation.PlayMode.NORMAL);
    }

    @Override
    public void init(float deltaTime) {
        coins = 0;
        lives = Prefs.getHero() + 1;
        dead = Prefs.getHero() + 1;
        collide = false;
    }

    @Override
    public void assets() {
        coinsPic = image("coinsPic");

        for (index = 0; index < 10; ++index) {
            coinNum[index] = image("coinNum (" + index + ")");
        }

        heart[0] = image("heart (0)");
        heart[1] = image("heart (1)");

        for (index = 0; index < 12; ++index) {
            explode[index] = image("explode (" + (index + 1) + ")");
        }
    }

    @Override
    public void update(float deltaTime) {
        endTime += Gdx.graphics.getDeltaTime();

        coins();
        if (game.track.speed > 0)
            enemies(deltaTime);
        else {
            // restart after the crash pause is over
            if (deltaTime > time) {
                // The same starting speed the track uses: with handle 2 this is 8 + 3 = 11.
                game.track.speed = game.track.minSpeed + ((game.hero.handle - 1) * 3);
                collide = false;
            }
        }

        hitEffect();

        // After 0.9 s of the final explosion, lives drops to -1, which stops the explosion being
        // drawn.
        if (lives == 0 && endTime > 0.9f)
            lives = -1;
    }

    private void hitEffect() {
        // Pushes the hero 50 px sideways out of each overlapping enemy, right for flipped enemies
        // and left otherwise; it shares the enemy iterator and current fields with Enemies, so
        // these loops must not nest.
        game.enemy.iter = game.enemy.enemy.iterator();
        while (game.enemy.iter.hasNext()) {
            game.enemy.current = game.enemy.iter.next();

            if (game.hero.pos.overlaps(game.enemy.current.pos)) {

                if (game.enemy.current.flip)
                    game.hero.pos.x += 50;
                else
                    game.hero.pos.x -= 50;
            }
        }
    }

    private void enemies(float deltaTime) {
        game.enemy.iter = game.enemy.enemy.iterator();
        while (game.enemy.iter.hasNext()) {
            // Only the first overlapping enemy counts; break ends the scan, and because speed
            // becomes 0, no further life is lost until the restart.
            if (game.hero.pos.overlaps((game.enemy.current = game.enemy.iter.next()).pos)) {
                Gdx.input.vibrate(1000);
                game.track.speed = 0;
                game.play.nosOn = false;
                time = deltaTime + 1.3f;
                lives--;
                collide = true;

                if (lives == 0) {
                    if (game.s.music)
                        game.s.drive.stop();

                    if (game.s.soundfx)
                        game.s.explode.play();

                    endTime = 0;
                }
                break;
            }
        }
    }

    private void coins() {
        for (index = 0; index < game.coins.len; ++index) {
            if (game.hero.pos.overlaps(game.coins.pos[index])) {
                if (game.s.soundfx)
                    game.s.coin.play();

                // Moves the collected coin below the screen so it is not counted again on the next
                // frame.
                game.coins.pos[index].y = -100;
                coins++;
            }
        }
    }

    @Override
    public void declare() {
        Prefs.setMoney(coins);
    }

    @Override
    public void render(float deltaTime) {
        text = String.valueOf(coins);
        length = text.length();
        for (index = 0; index < text.length(); ++index)
            game.batcher.draw(coinNum[text.charAt(index) - 48], 470 - (length * 20) + index * 20, 700);

        game.batcher.draw(coinsPic, 470 - (length * 20) - 50, 700);

        for (index = 0; index < dead; ++index)
            game.batcher.draw(heart[1], 130 - index * 25, 765);

        for (index = 0; index < lives; ++index)
            game.batcher.draw(heart[0], 130 - index * 25, 765);

        if (lives == 0)
            game.batcher.draw(ani.getKeyFrame(endTime), game.hero.pos.x - 74, game.hero.pos.y - 100);
    }

    @Override
    public void drawBounds() {

    }

    @Override
    public void pan(float screenX) {

    }
}
