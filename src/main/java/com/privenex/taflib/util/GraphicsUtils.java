/*
 * Builds colors and drawables: it adjusts alpha, renders a drawable into an ARGB_8888 bitmap,
 * creates gradient-filled rectangle or oval ShapeDrawables, and pairs drawables into a pressed
 * state list. The gradient methods pass colors and stops to LinearShaderFactory or
 * RadialShaderFactory, which build a new shader each time the drawable is resized.
 */
package com.privenex.taflib.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;

public class GraphicsUtils {
	public static String TAG = GraphicsUtils.class.getSimpleName();

	public static int GRADIENT_NONE = 0;
	public static int GRADIENT_LINEAR = 1;
	public static int GRADIENT_RADIAL = 2;
	public static int GRADIENT_SWEEP = 3;

	public static int SHAPE_RECTANGLE = 1;
	public static int SHAPE_OVAL = 2;

	/**
	 * 
	 * Sets the alpha value of a color.
	 * 
	 * @param color the color to set alpha upon
	 * @param alpha a value between 0 and 1
	 * @return a color with new alpha value 
	 */
	public static int setColorAlpha(int color, float alpha){
		// Alpha outside 0..1 is clamped first through MiscUtils.clamp, so 1.5 becomes 1 and gives
		// 255. A value of 0.5 gives (int)127.5, which is 127.
		alpha = (float) MiscUtils.clamp(alpha, 0f, 1f);
		return Color.argb((int) (alpha *255), Color.red(color),Color.green(color),Color.blue(color));
	}


	public static Bitmap drawableToBitmap(Drawable drawable) {
		// Uses the intrinsic size. Drawables without one report -1, which createBitmap rejects, so
		// the drawable needs a positive intrinsic size.
		return drawableToBitmap(drawable,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());

	}

	public static Bitmap drawableToBitmap(Drawable drawable,int width,int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        if ( drawable instanceof  BitmapDrawable   ) {
            Bitmap b = ((BitmapDrawable) drawable).getBitmap();

            // A BitmapDrawable's bitmap is first drawn centered; for example a 40x40 bitmap in a
            // 100x100 canvas lands at (30,30). The drawable then draws itself over it, stretched
            // to the bounds set above.
            canvas.drawBitmap(b,( canvas.getWidth() -  b.getWidth() )/2,( canvas.getHeight() -  b.getHeight() )/2, null);
        }
		drawable.draw(canvas);
		return bitmap;
	}

	public static Drawable createLinearGradient(int shape,int[] colors, float[] stops){
		ShapeDrawable  drawable;

		// Any shape value other than SHAPE_RECTANGLE gives an oval.
		if ( shape == SHAPE_RECTANGLE ){
			drawable = new ShapeDrawable(new RectShape());
		}
		else{
			drawable = new ShapeDrawable(new OvalShape());
		}

		// The colors and stops arrays are stored by reference in the factory, so later changes to
		// them affect future resizes.
		drawable.setShaderFactory(new LinearShaderFactory(colors,stops));

		return drawable;
	}

	public static Drawable createRadialGradient(int shape,int[] colors, float[] stops){
		ShapeDrawable  drawable;

		if ( shape == SHAPE_RECTANGLE ){
			drawable = new ShapeDrawable(new RectShape());
		}
		else{
			drawable = new ShapeDrawable(new OvalShape());
		}

		drawable.setShaderFactory(new RadialShaderFactory(colors,stops));

		return drawable;
	}

	public static StateListDrawable createPressedStateDrawable(Drawable d1,Drawable d2){
		StateListDrawable sd = new StateListDrawable();

		// Order matters here. StateListDrawable uses the first entry that matches, and the empty
		// state set matches every state, so the pressed entry must be added first. mutate keeps
		// these drawables from sharing state with other instances.
		sd.addState(new int[]{ android.R.attr.state_pressed },d2.mutate());
		sd.addState(new int[]{  },d1.mutate());

		return sd;
	}
}
