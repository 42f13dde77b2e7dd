// Device stand-in (Robolectric shadow): there is no EGL here, and the driver is the GL thread.
// Surface creation only sets up libGDX's GL wrappers around the stand-in GL; pause and destroy
// set the flags the GL thread would wait on and draw that frame in place.
package com.cyderen.sheep.device;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@RealObject
	private AndroidGraphics realGraphics;

	@Implementation
	protected void onSurfaceCreated(GL10 gl, EGLConfig config) {
		ReflectionHelpers.callInstanceMethod(realGraphics, "setupGL", ClassParameter.from(GL10.class, gl));
	}

	@Implementation
	protected void pause() {
		if (!(Boolean) ReflectionHelpers.getField(realGraphics, "running"))
			return;
		ReflectionHelpers.setField(realGraphics, "running", false);
		ReflectionHelpers.setField(realGraphics, "pause", true);
		realGraphics.onDrawFrame(StandInGL.GL);
	}

	@Implementation
	protected void destroy() {
		ReflectionHelpers.setField(realGraphics, "running", false);
		ReflectionHelpers.setField(realGraphics, "destroy", true);
		realGraphics.onDrawFrame(StandInGL.GL);
	}
}
