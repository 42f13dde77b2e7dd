// Device stand-in (Robolectric shadow): libGDX's native 4x4 matrix operations, in Java, on
// column-major float[16] arrays.
package com.cyderen.sheep.device;

import com.badlogic.gdx.math.Matrix4;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Matrix4.class)
public class ShadowMatrix4 {

	/** mata = mata * matb */
	@Implementation
	public static void mul(float[] mata, float[] matb) {
		float[] result = new float[16];
		for (int col = 0; col < 4; col++)
			for (int row = 0; row < 4; row++)
				for (int k = 0; k < 4; k++)
					result[col * 4 + row] += mata[k * 4 + row] * matb[col * 4 + k];
		System.arraycopy(result, 0, mata, 0, 16);
	}

	/** vec = mat * (vec, 1) */
	@Implementation
	public static void mulVec(float[] mat, float[] vec) {
		float[] result = new float[3];
		for (int row = 0; row < 3; row++)
			result[row] = mat[row] * vec[0] + mat[4 + row] * vec[1] + mat[8 + row] * vec[2] + mat[12 + row];
		System.arraycopy(result, 0, vec, 0, 3);
	}

	/** vec = mat * (vec, 1), divided by w */
	@Implementation
	public static void prj(float[] mat, float[] vec) {
		float w = mat[3] * vec[0] + mat[7] * vec[1] + mat[11] * vec[2] + mat[15];
		mulVec(mat, vec);
		for (int i = 0; i < 3; i++)
			vec[i] /= w;
	}

	@Implementation
	public static float det(float[] val) {
		float[] inverse = new float[16];
		return cofactors(val, inverse);
	}

	/** Inverts in place; a singular matrix is left as it is and gives false. */
	@Implementation
	public static boolean inv(float[] val) {
		float[] inverse = new float[16];
		float fDet = cofactors(val, inverse);
		if (fDet == 0)
			return false;
		for (int i = 0; i < 16; i++)
			val[i] = inverse[i] / fDet;
		return true;
	}

	/** Fills adj with the adjugate of m and returns the determinant. */
	private static float cofactors(float[] m, float[] adj) {
		for (int row = 0; row < 4; row++) {
			for (int col = 0; col < 4; col++) {
				float[] minor = new float[9];
				int n = 0;
				for (int c = 0; c < 4; c++)
					for (int r = 0; r < 4; r++)
						if (r != row && c != col)
							minor[n++] = m[c * 4 + r];
				float fMinor = minor[0] * (minor[4] * minor[8] - minor[7] * minor[5])
						- minor[3] * (minor[1] * minor[8] - minor[7] * minor[2])
						+ minor[6] * (minor[1] * minor[5] - minor[4] * minor[2]);
				// The adjugate is the transposed cofactor matrix.
				adj[row * 4 + col] = ((row + col) % 2 == 0 ? 1 : -1) * fMinor;
			}
		}
		float fDet = 0;
		for (int row = 0; row < 4; row++)
			fDet += m[row] * adj[row * 4];
		return fDet;
	}
}
