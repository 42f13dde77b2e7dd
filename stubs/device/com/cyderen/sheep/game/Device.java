// Device stand-in: a small driver that plays the phone around the game under Robolectric. It
// starts the launcher activity, acts as the GL thread (surface, frames), and sends taps, drags and
// tilt the way the phone would. Coordinates are the game's 320x480 world, y up.
package com.cyderen.sheep.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.cyderen.sheep.device.StandInGL;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;

public class Device {
	public static final int SCREEN_WIDTH = 320;
	public static final int SCREEN_HEIGHT = 480;
	public static final float FRAME_TIME = 1 / 30f;

	public final ActivityController<SheepGameActivity> controller;
	public final SheepGameActivity activity;
	public final AndroidGraphics graphics;
	private long lDownTime;

	/** Starts the launcher with the given variant and draws the first frame. */
	public Device(int iVariant) {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SheepGameActivity.class)
				.putExtra(SheepGameActivity.EXTRA_VARIANT, iVariant);
		controller = Robolectric.buildActivity(SheepGameActivity.class, intent).create();
		activity = controller.get();
		sensors().addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		controller.start().resume().visible();
		graphics = (AndroidGraphics) activity.getGraphics();
		graphics.onSurfaceCreated(StandInGL.GL, null);
		graphics.onSurfaceChanged(StandInGL.GL, SCREEN_WIDTH, SCREEN_HEIGHT);
		frames(1);
	}

	public Game game() {
		return (Game) activity.getApplicationListener();
	}

	public Screen screen() {
		return game().screen;
	}

	/** Draws n frames, FRAME_TIME apart, running what the UI thread was sent in between. */
	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (FRAME_TIME * 1000)));
			graphics.onDrawFrame(StandInGL.GL);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Lets the given seconds of play pass. */
	public void seconds(float fSeconds) {
		frames((int) Math.ceil(fSeconds / FRAME_TIME));
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	/** Drags from (x, y1) to (x, y2) in the given number of moves, a frame each. */
	public void drag(float x, float y1, float y2, int iSteps) {
		touch(MotionEvent.ACTION_DOWN, x, y1);
		frames(1);
		for (int i = 1; i <= iSteps; i++) {
			touch(MotionEvent.ACTION_MOVE, x, y1 + (y2 - y1) * i / iSteps);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x, y2);
		frames(1);
	}

	/** Sends one accelerometer reading (m/s^2) to the listeners the game registered. */
	public void tilt(float ax, float ay) {
		SensorManager manager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		SensorEvent event = SensorEventBuilder.newBuilder(manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				new float[] { ax, ay, SensorManager.GRAVITY_EARTH }).build();
		sensors().sendSensorEventToListeners(event);
	}

	public void pause() {
		controller.pause();
	}

	public void resume() {
		controller.resume();
		frames(1);
	}

	/** The player leaves: the activity finishes and is destroyed. */
	public void finish() {
		activity.finish();
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void touch(int iAction, float x, float y) {
		long lNow = SystemClock.uptimeMillis();
		if (iAction == MotionEvent.ACTION_DOWN)
			lDownTime = lNow;
		MotionEvent event = MotionEvent.obtain(lDownTime, lNow, iAction, x, SCREEN_HEIGHT - y, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
	}

	private ShadowSensorManager sensors() {
		return shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
	}
}
