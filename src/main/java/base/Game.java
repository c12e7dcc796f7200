/*
 * Builds the shared drawing, input, tween, sound and race objects once in create, then on each
 * frame adds the frame time to a running clock and hands that clock to the current Xscreen for
 * update, render and, when asked, bounds drawing. Race parts and screens each receive this Game
 * and reach one another through its public fields, and all of them exist before setScreen(load)
 * shows the first screen. Drags and the back keys are forwarded to whichever screen is current, so
 * setScreen alone redirects input.
 */
package base;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import handlers.Coins;
import handlers.Collision;
import handlers.Enemies;
import handlers.Hero;
import handlers.Track;
import legacy.Prefs;
import legacy.Sounds;
import screens.GameOver;
import screens.Load;
import screens.Menu;
import screens.Pause;
import screens.Play;
import screens.Quit;
import screens.SelectTracks;
import screens.Settings;
import screens.Store;
import screens.Tutorial;
import screens.Xscreen;

/**
 * Ties the screens and race parts together. Screens and parts get a running clock, the seconds
 * since start, as their delta.
 */
public class Game extends ApplicationAdapter {

    /**
     * Platform services, fixed at construction; DesktopLauncher passes itself here.
     */
    public final ActionResolver andi;
    private final boolean showBounds;

    /**
     * Render opens this batch around screen.render, so screens draw between its begin and end
     * without opening it themselves.
     */
    public SpriteBatch batcher;
    /**
     * Opened in Line mode only when showBounds is set, around screen.drawBounds.
     */
    public ShapeRenderer sr;
    public BitmapFont race;
    /**
     * Set in create to a 480 by 800 world with y pointing up; its matrix is copied into the batch
     * and shape renderer once, so moving the camera later would not reach them.
     */
    public OrthographicCamera camera;
    public Vector3 touch;
    public AssetManager manager;
    public TextureAtlas atlas;
    /**
     * Advanced by the real frame delta, not by the clock.
     */
    public TweenManager tween;
    /**
     * Shared point that tweens move through the Point accessor registered in create.
     */
    public Point p;
    public Sounds s;

    public ParticleEffect effect;
    /**
     * The emitters of the effect loaded in create.
     */
    public Array<ParticleEmitter> emitter;
    public ParticleEmitter emit;

    public Hero hero;
    public Track track;
    public Coins coins;
    public Enemies enemy;
    public Collision collision;
    public Pause pause;

    public Load load;
    public Menu menu;
    public Settings settings;
    public Store store;
    public SelectTracks tracks;
    public Tutorial tutorial;
    public Play play;
    public GameOver gameover;
    public Quit quit;

    /**
     * Receives update, render, drawBounds, pan and backKey; replaced only through setScreen.
     */
    public Xscreen screen;
    /**
     * Sum of all frame deltas since create and never reset; for example after 120 frames of 1/60 s
     * it reads 2.
     */
    private float clock;

    /**
     * showBounds draws every screen's hitboxes over each frame.
     */
    public Game(ActionResolver andi, boolean showBounds) {
        this.andi = andi;
        this.showBounds = showBounds;
    }

    @Override
    public void create() {
        // Sounds reads the prefs, so they are created first.
        Prefs.createPrefs();
        s = new Sounds();

        batcher = new SpriteBatch();
        sr = new ShapeRenderer();
        race = new BitmapFont();
        camera = new OrthographicCamera();
        // The world stays 480 by 800 whatever the window size.
        camera.setToOrtho(false, 480, 800);
        batcher.setProjectionMatrix(camera.combined);
        sr.setProjectionMatrix(camera.combined);
        touch = new Vector3();
        manager = new AssetManager();
        tween = new TweenManager();
        p = new Point();
        // Must be registered before any tween targets a Point, or the tween engine has no accessor
        // for it.
        Tween.registerAccessor(Point.class, new Point.Accessor());

        effect = new ParticleEffect();
        // The second handle is the folder the effect's images are read from.
        effect.load(Gdx.files.internal("assets/particles/nos"), Gdx.files.internal("assets/particles"));
        emitter = effect.getEmitters();

        hero = new Hero(this);
        track = new Track(this);
        coins = new Coins(this);
        enemy = new Enemies(this);
        collision = new Collision(this);
        pause = new Pause(this);

        load = new Load(this);
        menu = new Menu(this);
        settings = new Settings(this);
        store = new Store(this);
        tracks = new SelectTracks(this);
        tutorial = new Tutorial(this);
        play = new Play(this);
        gameover = new GameOver(this);
        quit = new Quit(this);

        // A drag reaches the screen as (vertical, horizontal, clock); BACK and Escape as backKey.
        Gdx.input.setInputProcessor(new GestureDetector(new GestureDetector.GestureAdapter() {
            @Override
            public boolean pan(float x, float y, float deltaX, float deltaY) {
                // Returning true marks the drag as handled.
                screen.pan(deltaY, deltaX, clock);
                return true;
            }
        }) {
            @Override
            public boolean keyDown(int keycode) {
                if (keycode != Keys.BACK && keycode != Keys.ESCAPE)
                    return false;
                screen.backKey();
                return true;
            }
        });
        // Keeps the Android system from acting on BACK itself, so only the screen's backKey
        // responds.
        Gdx.input.setCatchKey(Keys.BACK, true);

        // The load screen is the first one shown.
        setScreen(load);
    }

    public void setScreen(Xscreen screen) {
        this.screen = screen;
        // Init gets the current clock, which keeps running across screens and does not restart at
        // zero.
        screen.init(clock);
    }

    @Override
    public void render() {
        float delta = Gdx.graphics.getDeltaTime();
        // The clock advances before update and render, so both see the same time within a frame.
        clock += delta;
        tween.update(delta);
        // State is updated before the frame is drawn, so each frame shows the state of that same
        // tick.
        screen.update(clock);

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batcher.begin();
        screen.render(clock);
        batcher.end();

        // Drawn after the batch has ended, because a SpriteBatch and a ShapeRenderer must not be
        // open at once.
        if (showBounds) {
            sr.begin(ShapeRenderer.ShapeType.Line);
            screen.drawBounds();
            sr.end();
        }
    }

    @Override
    public void dispose() {
        batcher.dispose();
        sr.dispose();
        race.dispose();
        manager.dispose();
        effect.dispose();
        s.dispose();
    }
}
