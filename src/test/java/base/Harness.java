/*
 * Boots the libGDX headless backend once, with GL and Graphics mocked, then builds a fresh Game
 * for each test after wiping the saved prefs. Time moves only when a test calls render, and each
 * frame is 1/60 s because getDeltaTime is stubbed. A tap stubs Input for a single frame; a drag is
 * fed straight into the gesture processor captured from Game. drawn swaps in a mock batch for one
 * frame to see which atlas region was drawn.
 */
package base;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doNothing;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.nio.IntBuffer;

import desktop.DesktopLauncher;
import legacy.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.mockito.ArgumentCaptor;

/**
 * Starts the real Game on the headless backend with GL mocked, and plays it frame by frame at 60
 * frames a second with scripted taps, drags and keys in world coordinates.
 */
public abstract class Harness {

    protected Input input;
    /**
     * A spy on the real launcher, so calls can be verified while the ones not stubbed still run
     * their logging.
     */
    protected DesktopLauncher andi;
    protected Game game;
    protected InputProcessor processor;
    /**
     * Read by startGame; a test sets it and restarts the game to draw bounds.
     */
    protected boolean showBounds;

    @BeforeClass
    public static void boot() {
        // Gdx.app stays set between test classes in the same JVM, so the headless app is created
        // only once.
        if (Gdx.app == null) {
            HeadlessApplicationConfiguration cfg = new HeadlessApplicationConfiguration();
            // A negative rate keeps the headless loop from calling render; the tests call it frame
            // by frame.
            cfg.updatesPerSecond = -1;
            // apart from the player's saved settings
            cfg.preferencesDirectory = ".prefs/test/";
            // An empty listener, because the real Game is created and rendered by hand.
            new HeadlessApplication(new ApplicationAdapter() {}, cfg);
        }
        GL20 gl = mock(GL20.class);
        // The stubs make shaders report creation, a compile status of 1 and a link status of 1, so
        // the ShaderPrograms inside SpriteBatch and ShapeRenderer treat the mocked GL as a
        // success.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(i -> { i.getArgument(2, IntBuffer.class).put(0, 1); return null; })
            .when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
        doAnswer(i -> { i.getArgument(2, IntBuffer.class).put(0, 1); return null; })
            .when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
        Gdx.gl = Gdx.gl20 = gl;
        Gdx.graphics = mock(Graphics.class);
        when(Gdx.graphics.getWidth()).thenReturn(480);
        when(Gdx.graphics.getHeight()).thenReturn(800);
        // Every render advances the game clock by exactly 1/60 s.
        when(Gdx.graphics.getDeltaTime()).thenReturn(1 / 60f);
    }

    @Before
    public void start() {
        // Cleared and flushed before create, so each test starts from the default prefs.
        Gdx.app.getPreferences(Prefs.prefsName).clear();
        Gdx.app.getPreferences(Prefs.prefsName).flush();
        game = startGame();
    }

    /**
     * A new Game as the desktop start makes it, reading the saved prefs.
     */
    protected Game startGame() {
        // A new mock for each game, so verify sees this game's single setInputProcessor call.
        Gdx.input = input = mock(Input.class);
        andi = spy(new DesktopLauncher());
        // Keeps the wallpaper save from copying files while still recording the call.
        doNothing().when(andi).saveWall(anyInt());
        Game started = new Game(andi, showBounds);
        // Set before create so the launcher's showDialogConfimation can reach the game's quit
        // screen.
        andi.game = started;
        started.create();
        ArgumentCaptor<InputProcessor> captor = ArgumentCaptor.forClass(InputProcessor.class);
        verify(input).setInputProcessor(captor.capture());
        processor = captor.getValue();
        return started;
    }

    @After
    public void stop() {
        game.dispose();
    }

    protected void seconds(float s) {
        // Rounds to whole frames: 0.6 s is 36 frames and 3.5 s is 210.
        for (int frame = Math.round(s * 60); frame > 0; frame--)
            game.render();
    }

    protected void tap(float x, float y) {
        // World coordinates are flipped into screen coordinates, where y runs down: world y 215
        // becomes screen y 585; the cast drops any fraction.
        when(input.justTouched()).thenReturn(true);
        when(input.getX()).thenReturn((int) x);
        when(input.getY()).thenReturn(800 - (int) y);
        game.render();
        // Reset so that later frames see no touch.
        when(input.justTouched()).thenReturn(false);
    }

    protected void drag(int dx, int dy) {
        // Raw screen coordinates, unlike tap: a negative dy moves up. The GestureDetector turns
        // the move into Game's pan.
        processor.touchDown(240, 400, 0, 0);
        processor.touchDragged(240 + dx, 400 + dy, 0);
        processor.touchUp(240 + dx, 400 + dy, 0, 0);
    }

    /**
     * Plays one frame and tells whether it drew the current atlas's region of that name.
     */
    protected boolean drawn(String region) {
        // Looked up in the real atlas before the swap; a call matches when its first argument is
        // that same region object.
        TextureRegion image = game.atlas.findRegion(region);
        SpriteBatch batcher = game.batcher;
        // The real batch is held aside for this one frame and restored afterwards.
        game.batcher = mock(SpriteBatch.class);
        game.render();
        boolean seen = mockingDetails(game.batcher).getInvocations().stream()
            .anyMatch(call -> call.getArguments().length > 0 && call.getArgument(0) == image);
        game.batcher = batcher;
        return seen;
    }

    /**
     * Opens a screen and waits until its tabs have slid in.
     */
    protected void open(screens.Xscreen screen) {
        game.setScreen(screen);
        // 36 frames, enough for the tabs to finish sliding in.
        seconds(0.6f);
    }
}
