/*
 * Draws a round on/off button whose look is rebuilt from layered gradients made in code and a
 * tinted power icon each time its state, size or press changes. setState stores the state and
 * calls refreshAppearance, which picks the normal or pressed background and tints the icon with
 * the accent colour when on, or a disabled colour when off. Every size comes from the size field,
 * set to the smaller side in onSizeChanged, so drawings made before layout use size zero. Clicks
 * bypass the platform: setOnClickListener only stores the listener, and ActivationTouchListener
 * calls it when a press starts and ends inside the circle.
 */
package com.privenex.opened.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.view.ContextThemeWrapper;
import android.util.AttributeSet;
import android.view.View;

import com.privenex.opened.R;
import com.privenex.opened.utils.ThemeHelper;
import com.privenex.taflib.util.GraphicsUtils;
import com.privenex.taflib.util.ThemeUtils;
import com.privenex.taflib.util.ViewUtils;

public class ActivationButton extends android.widget.ImageButton {

    /**
     * Smaller of width and height in pixels, set in onSizeChanged; zero until the first layout, so
     * every inset and icon size derived from it is zero then.
     */
    int size;

    LayerDrawable normalBackground;
    LayerDrawable pressedBackground;

    /**
     * Fractions of size: insetRatio sets the gap between the view edge and the face, ringRatio the
     * share of that gap used as the shadow ring, and iconRatio the icon edge.
     */
    float insetRatio = 0.1f;
    float ringRatio = 0.3f;
	float iconRatio = 0.2f;

    /**
     * Instance fields rather than constants; setState(boolean) maps true to STATE_ON and false to
     * STATE_OFF.
     */
    int STATE_OFF = 0;
    int STATE_ON = 1;

    int state = STATE_OFF;

    /**
     * Held here instead of in the superclass, so only ActivationTouchListener decides when a click
     * fires.
     */
    View.OnClickListener clickListener;

    boolean pressed = false;
    public ActivationButton(Context context) {
        super(context);
        init();
    }

    public ActivationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ActivationButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Decodes and scales the icon again on every call. For a size of 320 the icon is (int)(320 *
     * 0.2) = 64 pixels square; before layout size is 0, so scaleBitmap returns the unscaled
     * bitmap. Both backgrounds are rebuilt for the current state, and the pressed argument only
     * picks which one is set on the view.
     */
    final void refreshAppearance(boolean pressed){
        ContextThemeWrapper themeWrapper = ThemeHelper.getThemeWrapper(getContext());
		
        Bitmap src = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_power);

        int iconSize = (int) (size*iconRatio);
        Bitmap bitmap = scaleBitmap( src, iconSize, iconSize);

        BitmapDrawable iconDrawable = new BitmapDrawable(getResources(),bitmap);

        int foreColor = ThemeUtils.getThemeColor(themeWrapper, R.attr.colorAccent);
		
		Drawable iconTinted;

        if(state == STATE_ON){

            normalBackground = createActiveBackground( true);
            pressedBackground = createPressedBackground( true);
            iconTinted = ThemeHelper.withTint(iconDrawable, foreColor);

        } else {

            normalBackground = createActiveBackground( false);
            pressedBackground = createPressedBackground( false);

            iconTinted = ThemeHelper.withTint(iconDrawable,
                    ThemeUtils.getThemeColor(themeWrapper, R.attr.disabledBtnIconBackground));

        }

        if(pressed){
            ViewUtils.setBackground(this, pressedBackground);
        }else {
            ViewUtils.setBackground(this, normalBackground);
        }
        setImageDrawable(iconTinted);

    }

    /**
     * Counts a touch as inside only within the drawn face: for a 320 by 320 view the centre is
     * (160, 160) and the radius 160 - 32 = 128, so a point at (300, 160) is 140 away and falls
     * outside.
     */
    final boolean isTouchInside(float x,float y){
        int cx = getWidth()/2;
        int cy = getHeight()/2;

        int inset = (int) (size*insetRatio);
        return  isInsideCircle(x,y,cx, cy, Math.min(getWidth(),getHeight())/2 - inset);

    }

    /**
     * Compares squared distances, so no square root is needed; a point exactly on the circle
     * counts as outside.
     */
    private boolean isInsideCircle (float x, float y, float centerX, float centerY, float radius) { // x,y -> coordinates of the touch point
        return  (Math.pow(x - centerX, 2) + Math.pow(y - centerY, 2) < Math.pow(radius, 2));
    }


    /**
     * Stacks three layers: a translucent full-size disc, a dark radial shadow and a light
     * top-to-bottom gradient face. For size 320 the inset is 32 and the ring width (int)(32 * 0.3)
     * = 9, so the shadow layer's bottom inset is 23 and it shows as a ring below the face, which
     * is inset 32 on every side.
     */
    private LayerDrawable createActiveBackground( boolean isOn){

        ThemeHelper.getThemeWrapper(getContext());

        int baseAlpha = 0x44;
        int baseColor = Color.parseColor("#C8C9CC");

        // Keeps the base colour's RGB bits and puts 0x44 in the alpha byte; centre and edge are
        // equal, so the gradient is a flat translucent disc.
        int centerColor = ( baseAlpha << 24) | ( baseColor & 0xffffff);
        int edgeColor = ( baseAlpha << 24) | ( baseColor & 0xffffff);

        Drawable shadow0 = GraphicsUtils.createRadialGradient(GraphicsUtils.SHAPE_OVAL,
                new int[]{centerColor,edgeColor},new float[]{0,1});


        int globalInset = (int) ( size*insetRatio);
        int topColor = Color.parseColor("#000000"); //shadow color
        int bottomColor = Color.parseColor("#00000000"); // completely transparent

        Drawable shadow1 = GraphicsUtils.createRadialGradient(GraphicsUtils.SHAPE_OVAL,
                new int[]{topColor, bottomColor},new float[]{0.6f,1});


        int ringWidth = (int) ( globalInset*ringRatio);
        int centerTopColor = Color.parseColor("#ffffff");
        int centerBottomColor = Color.parseColor("#EBEBEB");
        Drawable centerDrawable = GraphicsUtils.createLinearGradient(GraphicsUtils.SHAPE_OVAL,new int[]{centerTopColor,centerBottomColor},new float[]{0,1});


        LayerDrawable background = new LayerDrawable(new Drawable[]{shadow0,shadow1, centerDrawable});

        background.setLayerInset(1, globalInset,
                globalInset,
                globalInset,
                globalInset - ringWidth
                );

        background.setLayerInset(2, globalInset ,globalInset,globalInset,globalInset);
        return background;

    }


    /**
     * Pressed look: no shadow layer, and the face gradient runs from grey at the top to white, the
     * reverse of the normal face, so the button looks pushed in.
     */
    private LayerDrawable createPressedBackground( boolean isOn){

        ThemeHelper.getThemeWrapper(getContext());

        int baseAlpha = 0x44;
        int baseColor = Color.parseColor("#C8C9CC");

        int centerColor = ( baseAlpha << 24) | ( baseColor & 0xffffff);
        int edgeColor = ( baseAlpha << 24) | ( baseColor & 0xffffff);

        Drawable shadow0 = GraphicsUtils.createRadialGradient(GraphicsUtils.SHAPE_OVAL,
                new int[]{centerColor,edgeColor},new float[]{0,1});


        int globalInset = (int) ( size*insetRatio);

        int centerTopColor = Color.parseColor("#D1D2D5");
        int centerBottomColor = Color.parseColor("#ffffff");
        Drawable centerDrawable = GraphicsUtils.createLinearGradient(GraphicsUtils.SHAPE_OVAL,new int[]{centerTopColor,centerBottomColor},new float[]{0,1});


        LayerDrawable background = new LayerDrawable(new Drawable[]{shadow0, centerDrawable});

        background.setLayerInset(1, globalInset,
                globalInset,
                globalInset,
                globalInset
        );

        return background;

    }
    /**
     * Called from every constructor; this first refresh happens with size still zero, and the
     * sized one comes from onSizeChanged.
     */
    private void init(){
        setState(STATE_OFF);
        setOnTouchListener(new ActivationTouchListener(this));
    }

    /**
     * Returns the input unchanged when either target side is zero or negative; otherwise draws it
     * into a new ARGB_8888 bitmap through a scaling matrix with bitmap filtering. For example a
     * 128 by 128 source scaled to 64 by 64 gives sx = sy = 0.5.
     */
    public Bitmap scaleBitmap( Bitmap bitmap, int scaledWidth, int scaledHeight) {
        if(scaledWidth <= 0 || scaledHeight <= 0)
            return bitmap;

        Bitmap dest = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);

        float sx = (float) scaledWidth / bitmap.getWidth();
        float sy = (float) scaledHeight / bitmap.getHeight();

        Matrix m = new Matrix();
        m.setScale(sx, sy, 0, 0);

        Canvas canvas = new Canvas(dest);
        canvas.setMatrix(m);
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return dest;
    }

    public void activate() {
        setState( STATE_ON);
    }


    public boolean isActive() {
        return (state == STATE_ON);
    }

    public void deactivate(){
        setState(STATE_OFF);
    }


    public boolean isInactive() {
        return (state == STATE_OFF);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces a square of four fifths of the smaller measured side, so 500 by 400 gives 400 * 4
        // / 5 = 320 by 320.
        int dim =  Math.min(getMeasuredWidth(),getMeasuredHeight())*4/5;
        setMeasuredDimension(dim,dim );
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Redraws with the new size because every inset and the icon size scale with it.
        size = Math.min(w,h);
        refreshAppearance(false);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Not passed to super, so the platform's own click handling never sees this listener.
        this.clickListener = l;
    }

    /**
     * Any int is stored; a value other than STATE_OFF or STATE_ON passes through unchanged and
     * draws with the off look, since refreshAppearance only tests for STATE_ON. Every call redraws
     * in the unpressed look.
     */
    public void setState(int state) {
        this.state = state;

        if(this.state == STATE_OFF){
            this.state =  STATE_OFF;
        } else if(this.state == STATE_ON) {
            this.state = STATE_ON;
        }

        refreshAppearance(false);
    }

    public void setState(boolean state) {
        setState(state?STATE_ON:STATE_OFF);
    }

}
