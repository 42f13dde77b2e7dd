// Device stand-in: the phone's OpenGL ES 1.x, which draws nothing. glGetString names an ES 1.1
// context and glGenTextures hands out new names; every other call answers 0, false or null.
package com.cyderen.sheep.device;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class StandInGL {
	private static int siTextureNames = 0;

	public static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, new InvocationHandler() {
				@Override
				public Object invoke(Object proxy, Method method, Object[] args) {
					// toString answers the version string and hashCode answers 0, unlike a real GL
					// object.
					Class<?> type = method.getReturnType();
					if (type == String.class)
						return "OpenGL ES-CM 1.1";
					if (method.getName().equals("equals"))
						return proxy == args[0];
					if (method.getName().equals("glGenTextures")) {
						IntBuffer names = (IntBuffer) args[1];
						for (int i = 0; i < (Integer) args[0]; i++)
							names.put(names.position() + i, ++siTextureNames);
						return null;
					}
					if (type == boolean.class)
						return false;
					if (type == int.class)
						return 0;
					if (type == float.class)
						return 0f;
					return null;
				}
			});

	private StandInGL() {
	}
}
