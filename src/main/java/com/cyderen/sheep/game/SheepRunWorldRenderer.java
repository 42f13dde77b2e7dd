package com.cyderen.sheep.game;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Draws the run world in world units: the camera shows 10x15 units, the 320x480 screen, and is
 * static so that RunningSheep can move it. Each new renderer starts a new camera at the bottom.
 */
public class SheepRunWorldRenderer {
	static final float FRUSTUM_WIDTH = 10;
	static final float FRUSTUM_HEIGHT = 15;
	public static OrthographicCamera cam;
	SheepRunWorld world;
	SpriteBatch batch;

	public SheepRunWorldRenderer(SpriteBatch batch, SheepRunWorld world) {
		this.world = world;
		// A new shared camera centred at (5, 7.5), so its view starts at world (0, 0).
		cam = new OrthographicCamera(FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		cam.position.set(FRUSTUM_WIDTH / 2, FRUSTUM_HEIGHT / 2, 0);
		this.batch = batch;
	}

	public void render() {
		// Updated before combined is taken, so camera moves made since the last frame show in this
		// one.
		cam.update();
		batch.setProjectionMatrix(cam.combined);
		renderBackground();
		renderObjects();
	}

	public void renderBackground() {
		// The background follows the camera; it is opaque, so blending is off for it.
		batch.disableBlending();
		batch.begin();
		// Drawn from the view's lower-left corner at frustum size, so it covers the view wherever
		// the camera is. At camera y 20 it spans y 12.5..27.5.
		batch.draw(Assets.backgroundRegionRunSheepGame, cam.position.x - FRUSTUM_WIDTH / 2,
				cam.position.y - FRUSTUM_HEIGHT / 2, FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		batch.end();
	}

	public void renderObjects() {
		batch.enableBlending();
		batch.begin();
		// Draw order sets the stacking: fences lowest, the sheep last and on top of everything.
		renderFences();
		renderDogs();
		renderExtras();
		renderGoal();
		renderSheep();
		batch.end();
	}

	private void renderFences() {
		for (int i = 0; i < world.runFences.size(); i++) {
			RunFence runFence = world.runFences.get(i);
			// A breaking fence plays its animation once and stays on the last frame.
			TextureRegion keyFrame = (runFence.state == RunFence.FENCE_STATE_PULVERIZING)
					? Assets.runsheepBreakingFence.getKeyFrame(runFence.stateTime, 1) : Assets.runsheepFence;
			batch.draw(keyFrame, runFence.bounds.x, runFence.bounds.y, runFence.bounds.width, runFence.bounds.height);
		}
	}

	private void renderDogs() {
		for (int i = 0; i < world.runDogs.size(); i++) {
			RunDog runDog = world.runDogs.get(i);
			// Mode 0: the wolf animation loops for as long as the dog exists.
			TextureRegion keyFrame = Assets.runsheepWolf.getKeyFrame(runDog.stateTime, 0);
			// Mirrored like the field's dogs: a negative width draws a dog running left.
			if (runDog.velocity.x < 0)
				batch.draw(keyFrame, runDog.position.x + RunDog.DOG_WIDTH / 2, runDog.position.y - RunDog.DOG_HEIGHT / 2, -RunDog.DOG_WIDTH, RunDog.DOG_HEIGHT);
			else
				batch.draw(keyFrame, runDog.position.x - RunDog.DOG_WIDTH / 2, runDog.position.y - RunDog.DOG_HEIGHT / 2, RunDog.DOG_WIDTH, RunDog.DOG_HEIGHT);
		}
	}

	private void renderExtras() {
		for (int i = 0; i < world.runExtras.size(); i++) {
			RunExtra runExtra = world.runExtras.get(i);
			TextureRegion keyFrame;
			switch (runExtra.iType) {
				case RunExtra.EXTRA_TYPE_HEART:
					keyFrame = Assets.iconHeart;
					break;
				case RunExtra.EXTRA_TYPE_WATERMELON:
					keyFrame = Assets.runExtraTypeWatermelon;
					break;
				case RunExtra.EXTRA_TYPE_APPLE:
					keyFrame = Assets.runExtraTypeApple;
					break;
				case RunExtra.EXTRA_TYPE_BERRIES:
					keyFrame = Assets.runExtraTypeBerries;
					break;
				case RunExtra.EXTRA_TYPE_SUNFLOWER:
					keyFrame = Assets.runExtraTypeSunflower;
					break;
				// Any type not listed, including an unknown one, is drawn as the potato.
				default:
					keyFrame = Assets.runExtraTypePotato;
					break;
			}
			// Drawn from the bounds corner at the fixed extra size, whatever the bounds' width and
			// height are.
			batch.draw(keyFrame, runExtra.bounds.x, runExtra.bounds.y, RunExtra.EXTRA_WIDTH, RunExtra.EXTRA_HEIGHT);
		}
	}

	private void renderGoal() {
		// The goal is drawn every frame, so world.runGoal must not be null.
		RunGoal runGoal = world.runGoal;
		batch.draw(Assets.runsheepGoal, runGoal.bounds.x, runGoal.bounds.y, runGoal.bounds.width, runGoal.bounds.height);
	}

	private void renderSheep() {
		RunningSheep runningSheep = world.runningSheep;
		TextureRegion keyFrame;
		switch (runningSheep.iState) {
			case RunningSheep.RUNSHEEP_STATE_FALL:
				keyFrame = Assets.runsheepFall.getKeyFrame(runningSheep.fStateTime, 0);
				break;
			case RunningSheep.RUNSHEEP_STATE_HIT:
				keyFrame = Assets.runsheepHit;
				break;
			case RunningSheep.RUNSHEEP_STATE_FLY:
				keyFrame = Assets.runsheepFly.getKeyFrame(runningSheep.fStateTime, 0);
				break;
			default:
				// Running and jumping share the jump frames.
				keyFrame = Assets.runsheepJump.getKeyFrame(runningSheep.fStateTime, 0);
				break;
		}
		// The fixed 0.5 offset centres the sprite on position only while the sheep is 1x1. It does
		// not follow RUNSHEEP_WIDTH or HEIGHT.
		batch.draw(keyFrame, runningSheep.position.x - 0.5f, runningSheep.position.y - 0.5f, RunningSheep.RUNSHEEP_WIDTH, RunningSheep.RUNSHEEP_HEIGHT);
	}
}
