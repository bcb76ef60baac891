/*
 * Round keypad button. applyStyle centers medium text, draws a 1 dp oval outline in the theme's
 * lockWidgetForeColor, and fills the oval with that color at 0.35 alpha while pressed. onMeasure
 * forces equal width and height, so the ovals render as circles.
 */
package com.privenex.opened.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.Button;

import com.privenex.opened.R;
import com.privenex.taflib.util.DisplayUtils;
import com.privenex.taflib.util.GraphicsUtils;
import com.privenex.taflib.util.MiscUtils;
import com.privenex.taflib.util.ThemeUtils;
import com.privenex.taflib.util.ViewUtils;

class KeypadButton extends Button
{
	Context context;

	public KeypadButton(Context context)
	{
		super(context);
		this.context = context;
	}
	
	public void applyStyle() {
		setGravity(Gravity.CENTER);
		setTextAppearance(context, android.R.style.TextAppearance_Medium);
		
		int normalColor = ThemeUtils.getThemeColor(getContext(), R.attr.lockWidgetForeColor);
								
		GradientDrawable normalBack = new GradientDrawable();
		normalBack.setColor(Color.TRANSPARENT);
		normalBack.setShape(GradientDrawable.OVAL);
		// The 1 dp stroke is converted to pixels for the screen density, so it keeps the same
		// physical width on any display.
		normalBack.setStroke(DisplayUtils.dipToPx(context, 1), normalColor);
		
		GradientDrawable pressedBack = new GradientDrawable();
		pressedBack.setColor(GraphicsUtils.setColorAlpha(normalColor, 0.35f));
		pressedBack.setShape(GradientDrawable.OVAL);
		
		// Combines the outline drawable for the normal state with the filled one for the pressed
		// state.
		Drawable back = GraphicsUtils.createPressedStateDrawable(normalBack, pressedBack);
		
		ViewUtils.setBackground(this, back);
		this.setTextColor(normalColor);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int largeSide = 0;
		
		
		// When both sizes are positive the smaller one is used, so a 200x150 cell gives a 150x150
		// button. When one size is 0 the other is used, and 0 and 0 give 0.
		if(widthSize > 0 && heightSize > 0)
			largeSide = (Integer) MiscUtils.min(widthSize, heightSize);
		else
			largeSide = (Integer) MiscUtils.max(widthSize, heightSize);
		
		// Both dimensions get the same EXACTLY spec, so the parent's measure modes are dropped and
		// the result is always square.
		int largeMeasureSpec = MeasureSpec.makeMeasureSpec(largeSide, MeasureSpec.EXACTLY);
		
		super.onMeasure(largeMeasureSpec, largeMeasureSpec);
	}
}
