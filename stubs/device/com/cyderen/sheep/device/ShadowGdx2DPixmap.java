// Device stand-in (Robolectric shadow): libGDX's native image decoding, done with the JDK's ImageIO.
// Pixels are kept in direct buffers; nativeData is {pointer, width, height, format}.
package com.cyderen.sheep.device;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

@Implements(Gdx2DPixmap.class)
public class ShadowGdx2DPixmap {
	private static final int[] BYTES_PER_PIXEL = { 0, 1, 2, 3, 4, 2, 2 };
	private static long lNextPointer = 1;

	@Implementation
	protected static ByteBuffer load(long[] nativeData, byte[] buffer, int offset, int len, int requestedFormat) {
		BufferedImage image;
		try {
			image = ImageIO.read(new ByteArrayInputStream(buffer, offset, len));
		} catch (IOException e) {
			return null;
		}
		if (image == null)
			return null;
		// requestedFormat is ignored and every decoded image comes out as RGBA8888, whereas
		// libGDX's native loader converts to a requested format and otherwise keeps the file's own
		// channels.
		ByteBuffer pixels = allocate(nativeData, image.getWidth(), image.getHeight(), Gdx2DPixmap.GDX2D_FORMAT_RGBA8888);
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				int argb = image.getRGB(x, y);
				pixels.put((byte) (argb >> 16)).put((byte) (argb >> 8)).put((byte) argb).put((byte) (argb >>> 24));
			}
		}
		pixels.flip();
		return pixels;
	}

	@Implementation
	protected static ByteBuffer newPixmap(long[] nativeData, int width, int height, int format) {
		return allocate(nativeData, width, height, format);
	}

	@Implementation
	protected static void free(long basePtr) {
	}

	private static synchronized ByteBuffer allocate(long[] nativeData, int width, int height, int format) {
		nativeData[0] = lNextPointer++;
		nativeData[1] = width;
		nativeData[2] = height;
		nativeData[3] = format;
		return ByteBuffer.allocateDirect(width * height * BYTES_PER_PIXEL[format]);
	}
}
