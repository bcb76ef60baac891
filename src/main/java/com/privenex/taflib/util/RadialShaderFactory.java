package com.privenex.taflib.util;

import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

final class RadialShaderFactory extends ShapeDrawable.ShaderFactory {
	final int[] colors;
	final float[] positions;

	RadialShaderFactory(int[] colors, float[] positions) {
		this.colors = colors;
		this.positions = positions;
	}

	/**
	 * A width or height of 0 or less (a layer inset past its bounds) is raised to 1 so the radius stays positive. The gradient is
	 * centered, with half the longer side as radius, e.g. 300x200 gives center (150,100) and
	 * radius 150.
	 */
	public Shader resize(int width, int height) {
		if ( width <= 0 ) width = 1;
		if ( height <= 0 ) height = 1;

		float radius = Math.max(width, height)/2f;
		return new RadialGradient(width/2,height/2, radius, colors, positions, Shader.TileMode.CLAMP);
	}
}
