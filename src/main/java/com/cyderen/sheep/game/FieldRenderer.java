/*
 * Draws a Field each frame in two batch passes: first the background with blending off, then every
 * non-hidden sheep and dog with blending on. Each sprite's frame is chosen from the actor's state,
 * type and stateTime. It only reads the field's lists and writes no game state, and the caller
 * supplies the SpriteBatch.
 */
package com.cyderen.sheep.game;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class FieldRenderer {
	Field field;
	OrthographicCamera cam;
	SpriteBatch batch;
	TextureRegion background;

	public FieldRenderer(SpriteBatch batch, Field field) {
		this.field = field;
		// The camera spans the 320 by 480 field and is centred on it, so its bottom-left corner
		// sits at the field's origin.
		this.cam = new OrthographicCamera(Field.FIELD_WIDTH,
				Field.FIELD_HEIGHT);
		this.cam.position.set(Field.FIELD_WIDTH / 2, Field.FIELD_HEIGHT / 2,
				0);
		this.batch = batch;
	}

	public void render() {
		renderBackground();
		renderObjects();
	}

	public void renderBackground() {
		// Blending is off for the full-field background, which needs no transparency.
		batch.disableBlending();
		batch.begin();
		batch.draw(Assets.backgroundRegionSheepGame, 0, 0,
				Field.FIELD_WIDTH, Field.FIELD_HEIGHT);
		batch.end();
	}

	public void renderObjects() {
		batch.enableBlending();
		// A single begin/end pair covers all objects; sheep are drawn before dogs, so dogs appear
		// on top.
		batch.begin();
		renderSheeps();
		renderDogs();
		renderItems();
		batch.end();
	}

	private void renderSheeps() {
		for (int i=0; i<field.sheeps.size(); i++) {
			Sheep tmpSheep = field.sheeps.get(i);
			if (tmpSheep.state != Sheep.SHEEP_STATE_HIDDEN) {
				TextureRegion keyFrame;
				
				// Running and disappearing sheep use the run animation, looking sheep the look
				// animation, and any other state, such as the hit states, a single hit frame;
				// jokers have their own art in each case.
				switch(tmpSheep.state) {
					case Sheep.SHEEP_STATE_RUN:
					case Sheep.SHEEP_STATE_DISAPPEAR:
						switch(tmpSheep.iSheepType) {
							case Sheep.SHEEP_TYPE_JOKER:
								keyFrame = Assets.sheepJokerRun.getKeyFrame(tmpSheep.stateTime, 0);
								break;
							// NORMAL2 uses the same art as the default case.
							case Sheep.SHEEP_TYPE_NORMAL2:
								keyFrame = Assets.sheepRun.getKeyFrame(tmpSheep.stateTime, 0);
								break;
							default:
								keyFrame = Assets.sheepRun.getKeyFrame(tmpSheep.stateTime, 0);
								break;
						}
						break;
					case Sheep.SHEEP_STATE_LOOK:
						switch(tmpSheep.iSheepType) {
							case Sheep.SHEEP_TYPE_JOKER:
								keyFrame = Assets.sheepJokerLook.getKeyFrame(tmpSheep.stateTime, 0);
								break;
							case Sheep.SHEEP_TYPE_NORMAL2:
								keyFrame = Assets.sheepLook.getKeyFrame(tmpSheep.stateTime, 0);
								break;
							default:
								keyFrame = Assets.sheepLook.getKeyFrame(tmpSheep.stateTime, 0);
								break;
						}
						break;
					default:
						switch(tmpSheep.iSheepType) {
							case Sheep.SHEEP_TYPE_JOKER:
								keyFrame = Assets.sheepJokerHit;
								break;
							case Sheep.SHEEP_TYPE_NORMAL2:
								keyFrame = Assets.sheepHit;
								break;
							default:
								keyFrame = Assets.sheepHit;
						}
						break;
				}
				
				// Right-moving sheep are mirrored by a negative width anchored at x+32; with a
				// frame 64 wide after fSize scaling, both branches cover x-32 to x+32.
				if (tmpSheep.direction > 0) 
					batch.draw(keyFrame, tmpSheep.position.x+32, tmpSheep.position.y-32, -keyFrame.getRegionWidth()*tmpSheep.fSize, keyFrame.getRegionHeight()*tmpSheep.fSize);
				else 
					batch.draw(keyFrame, tmpSheep.position.x-32, tmpSheep.position.y-32, keyFrame.getRegionWidth()*tmpSheep.fSize, keyFrame.getRegionHeight()*tmpSheep.fSize);
				
			}
		}
	}
	
	private void renderDogs() {
		for (int i=0; i<field.dogs.size(); i++) {
			Dog tmpDog = field.dogs.get(i);
			if (tmpDog.iState != Dog.DOG_STATE_HIDDEN) {
				TextureRegion keyFrame;
				
				switch(tmpDog.iState) {
				case Dog.DOG_STATE_RUN:
				case Dog.DOG_STATE_DISAPPEAR:
					keyFrame = Assets.dogRun.getKeyFrame(tmpDog.stateTime, 0);
					break;
				case Dog.DOG_STATE_LOOK:
					keyFrame = Assets.dogLook.getKeyFrame(tmpDog.stateTime, 0);
					break;
				default:
					keyFrame = Assets.dogHit;
					break;
				}
					
				// Mirrored the same way as sheep, but at the region's own size without any
				// scaling.
				if (tmpDog.iDirection > 0) {
					batch.draw(keyFrame, tmpDog.position.x+32, tmpDog.position.y-32, -keyFrame.getRegionWidth(), keyFrame.getRegionHeight());
				}else {
					batch.draw(keyFrame, tmpDog.position.x-32, tmpDog.position.y-32, keyFrame.getRegionWidth(), keyFrame.getRegionHeight());
				}
			}
		}
	}
	
	private void renderItems() {
	}
}
