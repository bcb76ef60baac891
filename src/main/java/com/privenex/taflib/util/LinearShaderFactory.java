/*
 * ShapeDrawable shader factory that paints a vertical linear gradient from the top to the bottom
 * of the current bounds, using the given colors and stop positions.
 */
package com.privenex.taflib.util;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

final class LinearShaderFactory extends ShapeDrawable.ShaderFactory {
    final int[] colors;
    final float[] positions;

    LinearShaderFactory(int[] colors, float[] positions) {
        this.colors = colors;
        this.positions = positions;
    }

    public Shader resize(int width, int height) {
        // A zero height becomes 1 so that the start and end points differ. Width is not used,
        // because every column gets the same colors.
        if ( height == 0 ) height = 1;

        return new LinearGradient(0, 0, 0, height, colors, positions, Shader.TileMode.CLAMP);
    }
}
