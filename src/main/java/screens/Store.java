/*
 * Runs a store screen with two tabs: one pages through three cars to buy or select them, the other
 * lists four walls that each cost 1000. init loads the atlases, starts a tween on game.p that
 * slides the controls in, and reads the saved hero, money and wall states from Prefs. update
 * scrolls the wall list and, once game.p reaches x 30, passes touches to checkTouch. pan switches
 * cars or sets the scroll direction. Purchases are written straight to Prefs, and the back tab
 * unloads both atlases and returns to the menu.
 */
package screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import base.Game;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;

import legacy.Prefs;

public class Store extends Xscreen {

	private TextureAtlas.AtlasRegion[] car = new TextureAtlas.AtlasRegion[3], buy = new TextureAtlas.AtlasRegion[4], cars = new TextureAtlas.AtlasRegion[2], items = new TextureAtlas.AtlasRegion[2],
			wallTab = new TextureAtlas.AtlasRegion[4], walls = new TextureAtlas.AtlasRegion[4];
	private TextureAtlas.AtlasRegion bg, back, carSwitch, box, ok, message, line, coins;

	private final Rectangle buyWall[] = new Rectangle[4];
	private final Rectangle carsTab = new Rectangle(), itemsTab = new Rectangle(), buyTab = new Rectangle(), backTab = new Rectangle(), okTab = new Rectangle();

	private boolean scrollUp, noMoney;
	/**
	 * index picks the tab (0 cars, 1 walls); slide is the wall list's scroll offset, 0 to 150 in
	 * steps of 5; hero is the car on show and selected the one saved as chosen; buyState indexes
	 * buy, so 0 buy, 1 select, 2 selected.
	 */
	private int slide, index, hero, selected, money, buyState;
	private float panTime;

	/**
	 * Each wall state also indexes buy, where 0 means it can be bought and 3 saved; wallIndex is a
	 * field reused as the loop counter across methods.
	 */
	private int wallStates[] = new int[4], wallIndex;

	public Store(Game game) {
		super(game);

		for (wallIndex = 0; wallIndex < 4; ++wallIndex)
			buyWall[wallIndex] = new Rectangle();
	}

	public void init(float dt) {
		index = 0;
		slide = 0;
		option = 0;

		scrollUp = false;
		noMoney = false;

		// Starts on selected because the saved hero is shown first; pan later resets it per car
		// from Prefs.getAvail.
		buyState = 2;

		loadAssets();
		tweenStart();

		declareAssets();

		for (wallIndex = 0; wallIndex < 4; ++wallIndex)
			wallStates[wallIndex] = Prefs.getSaved(wallIndex);

		selected = hero = Prefs.getHero();

		money = Prefs.getMoney();

		carsTab.set(35, 100, cars[index].getRegionWidth() - 45, cars[index].getRegionHeight());
		itemsTab.set(230, 100, items[index].getRegionWidth() - 35, items[index].getRegionHeight());
		backTab.set(game.p.getX(), 20, back.getRegionWidth(), back.getRegionHeight());

		// The buy button's x mirrors game.p, so as game.p moves right this button moves left;
		// update recomputes it every frame.
		buyTab.set(315 - game.p.getX(), 185, buy[0].getRegionWidth() + 20, buy[0].getRegionHeight());
		okTab.set(130, 280, ok.getRegionWidth(), ok.getRegionHeight());

		// Rows are 150 apart, row 0 at y 510 down to row 3 at 60; update adds slide to these.
		for (wallIndex = 0; wallIndex < 4; ++wallIndex)
			buyWall[wallIndex].set(350, 510 - wallIndex * 150, buyTab.width, buyTab.height);
	}

	public void loadAssets() {
		load("alwaysPack");
		load("storePack");

		if (game.s.music)
			game.s.maingame.play();
	}

	protected void tweenStart() {
		game.p.setY(0);
		game.p.setX(-100);

		// Tweens game.p toward 30 over 0.5 s; update reads touches only once game.p's x equals 30.
		Tween.to(game.p, 1, 0.5f).target(30).ease(Linear.INOUT).start(game.tween);
	}

	public void declareAssets() {
		get("alwaysPack");

		bg = image("bg");

		back = image("back");

		get("storePack");

		for (wallIndex = 0; wallIndex < 3; ++wallIndex)
			car[wallIndex] = image("car" + (wallIndex + 1));

		carSwitch = image("switch");

		buy[0] = image("buy");
		buy[1] = image("select");
		buy[2] = image("selected");
		buy[3] = image("saved");

		cars[0] = image("carsOn");
		cars[1] = image("carsOff");

		items[0] = image("itemsOn");
		items[1] = image("itemsOff");

		coins = image("coins");

		for (wallIndex = 0; wallIndex < 4; ++wallIndex) {
			walls[wallIndex] = image("wall (" + (wallIndex + 1) + ")");
			wallTab[wallIndex] = image("wallTab (" + (wallIndex + 1) + ")");
		}

		box = image("box");
		ok = image("ok");
		message = image("message");
		line = image("sep");
	}

	public void update(float dt) {
		backTab.setX(game.p.getX());
		buyTab.setX(315 - game.p.getX());

		if (index == 1) {
			// Moves slide 5 per update toward 150 or 0 and shifts every wall button by the same
			// amount, so the hit boxes follow the drawn rows.
			if (scrollUp && slide < 150) {
				slide += 5;

				for (wallIndex = 0; wallIndex < 4; ++wallIndex)
					buyWall[wallIndex].y = 510 - wallIndex * 150 + slide;
			}

			if (!scrollUp && slide > 0) {
				slide -= 5;

				for (wallIndex = 0; wallIndex < 4; ++wallIndex)
					buyWall[wallIndex].y = 510 - wallIndex * 150 + slide;
			}
		} else
			slide = 0;

		if (game.p.getX() == 30)
			checkTouch();
	}

	protected void checkTouch() {
		touch();

		if (game.touch.x != 0) {
			// Either tab toggles index: ++index % 2 turns 0 into 1 and 1 into 2 % 2 = 0. The
			// switch below then tests the same touch against the newly shown tab.
			index = has(carsTab) ? ++index % 2 : index;
			index = has(itemsTab) ? ++index % 2 : index;

			switch (index) {
				case 0:

					if (buyState == 0 && has(buyTab)) {
						click();

						// The tests are strict, so a hero 1 purchase with exactly 5000 is refused.
						if ((hero == 1 && money > 5000) || (hero == 2 && money > 10000)) {
							buyState = 1;
							Prefs.setAvail(hero);
							Prefs.setMoneyCar(hero);
							// Money is reread from Prefs after setMoneyCar instead of being
							// reduced locally.
							money = Prefs.getMoney();
						} else
							noMoney = true;
					} else if (buyState == 1 && has(buyTab)) {
						click();

						Prefs.setHero(hero);
						selected = hero;
						buyState = 2;
					}

					break;

				case 1:

					for (wallIndex = 0; wallIndex < 4; ++wallIndex) {
						// Only walls in state 0 respond; a purchase sets state 3 and breaks the
						// loop, so one touch buys at most one wall.
						if (wallStates[wallIndex] == 0 && has(buyWall[wallIndex])) {
							if (money > 1000) {
								click();

								game.andi.saveWall(wallIndex);

								money -= 1000;
								Prefs.setMoney(true);
								Prefs.setSave(wallIndex);
								wallStates[wallIndex] = 3;
								break;
							} else
								noMoney = true;
						}
					}

					break;
			}

			// The back tab is checked first; only otherwise can a touch on OK close the money
			// message.
			if (has(backTab))
				setNewScreen();
			else {
				if (noMoney && has(okTab))
					noMoney = false;
			}
		}
	}

	protected void setNewScreen() {
		click();

		// Both atlases are released here because init loads them again on every visit.
		unload("alwaysPack");
		unload("storePack");

		game.setScreen(game.menu);

		game.andi.showOrLoadInterstital();
	}

	public void render(float dt) {
		game.batcher.draw(bg, 0, 0);

		switch (index) {
			case 0:
				game.batcher.draw(carSwitch, 40, 450);
				game.batcher.draw(car[hero], 50, 200);
				game.batcher.draw(buy[buyState], 315 - game.p.getX(), 185);
				break;

			case 1:
				// the fourth wall only comes into view once the list has scrolled far enough
				for (wallIndex = 0; wallIndex < (slide < 100 ? 3 : 4); ++wallIndex) {
					// Each row's price label sits 130 left of its button and 30 above it.
					game.race.draw(game.batcher, "Coins: 1000$", buyWall[wallIndex].x - 130, buyWall[wallIndex].y + 30);

					game.batcher.draw(wallTab[wallIndex], 30, 520 - wallIndex * 150 + slide);
					game.batcher.draw(buy[wallStates[wallIndex]], buyWall[wallIndex].x, buyWall[wallIndex].y);

					game.batcher.draw(line, 110, 500 - wallIndex * 150 + slide);
				}
				break;
		}

		game.race.draw(game.batcher, String.valueOf(money) + " $", 185, 688 + slide);
		// With index 0 this draws items[1] and cars[0], the off and on images, and index 1 swaps
		// them.
		game.batcher.draw(items[(index + 1) % 2], 230 - game.p.getX(), itemsTab.y);
		game.batcher.draw(cars[index], game.p.getX(), carsTab.y);

		game.batcher.draw(back, backTab.x, backTab.y);
		game.batcher.draw(coins, 60, 670 + slide);

		if (noMoney) {
			game.batcher.draw(box, 0, 0);
			game.batcher.draw(message, 35, 400);
			game.batcher.draw(ok, okTab.x, okTab.y);
		}
	}

	public void pan(float x, float y, float dt) {

		switch (index) {
			case 0:
				// dt is compared with panTime, so after one accepted pan, later pans are dropped
				// until dt exceeds that pan's dt plus 0.5.
				if (panTime < dt) {
					// Negative y moves to the next car and positive y to the previous one, within
					// 0 to 2; for example, hero 1 with y -3 becomes 2.
					switch (hero) {
						case 0:
							if (y < 0)
								hero = 1;
							break;

						case 1:
							if (y < 0)
								hero = 2;
							else if (y > 0)
								hero = 0;
							break;

						case 2:
							if (y > 0)
								hero = 1;
							break;
					}

					// buyState comes from Prefs for the new car, but the saved choice always shows
					// selected (2).
					buyState = Prefs.getAvail(hero);
					if (selected == hero)
						buyState = 2;

					panTime = dt + 0.5f;
				}
				break;

			case 1:
				if (panTime < dt) {
					// Positive x scrolls back toward slide 0; zero or negative x scrolls toward
					// 150.
					if (x > 0)
						scrollUp = false;
					else
						scrollUp = true;

					panTime = dt + 0.5f;
				}
				break;
		}
	}

	public void backKey() {
	}

	/**
	 * Outlines every hit box with game.sr, including the OK button while it is hidden.
	 */
	public void drawBounds() {
		bounds(carsTab);
		bounds(itemsTab);
		bounds(backTab);
		bounds(buyTab);

		for (wallIndex = 0; wallIndex < 4; ++wallIndex)
			bounds(buyWall[wallIndex]);

		bounds(okTab);
	}
}
