// Device stand-in (Robolectric shadow): libGDX's native buffer helpers, in Java.
package com.cyderen.sheep.device;

import com.badlogic.gdx.utils.BufferUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

@Implements(BufferUtils.class)
public class ShadowBufferUtils {

	@Implementation
	protected static ByteBuffer newDisposableByteBuffer(int numBytes) {
		return ByteBuffer.allocateDirect(numBytes).order(ByteOrder.nativeOrder());
	}

	/**
	 * Frees nothing, unlike libGDX; the buffer is left to garbage collection.
	 */
	@Implementation
	protected static void freeMemory(ByteBuffer buffer) {
	}

	/** Like the native copy: writes from index 0 of dst, whatever its position and limit. */
	@Implementation
	protected static void copyJni(float[] src, Buffer dst, int numFloats, int offset) {
		FloatBuffer target;
		if (dst instanceof ByteBuffer) {
			target = ((ByteBuffer) dst).duplicate().order(ByteOrder.nativeOrder()).clear().asFloatBuffer();
		} else {
			target = ((FloatBuffer) dst).duplicate().clear();
		}
		target.put(src, offset, numFloats);
	}
}
