/*
 * Full-screen PIN screen: digits are appended to a display text view that doubles as the entry
 * buffer, and validatePassword compares that text with the stored password, returning RESULT_OK
 * and finishing on a match or showing a toast otherwise. onCreate applies fullscreen flags and the
 * theme before the superclass call and inflates the layout, then initialize builds the keypad,
 * backspace, underline and validate button, tinting them with the theme's lock widget colour.
 */
package com.privenex.opened.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.privenex.opened.App;
import com.privenex.opened.R;
import com.privenex.opened.utils.ThemeHelper;
import com.privenex.taflib.util.Logger;
import com.privenex.taflib.util.ThemeUtils;
import com.privenex.taflib.util.UiMessages;
import com.privenex.taflib.util.ViewUtils;

public class LockActivity extends AppCompatActivity {
    public static String TAG = LockActivity.class.getSimpleName();

    private Handler handler;
    private Context context;


    /**
     * Holds the shown digits and is the only store of what has been typed; validatePassword and
     * deleteLastDigit read it back.
     */
    TextView display;

    final void onKeyPressed(int digit) {
        appendDigit(digit);
    }

    static float widgetAlpha = 0.5f;
    static float underlineAlpha = 0.5f;

    static int passwordLength = 4;



    private void setupKeypad() {
        GridView keypad = (GridView) findViewById(R.id.keypad);
        keypad.setAdapter(new KeypadAdapter(this, this));
    }

    /**
     * Uses exact string equality, so "0123" and "123" differ. The returned intent carries no
     * extras.
     */
    final void validatePassword() {
        String currPassword = display.getText().toString();
        String orgPassword = App.getPrefs().getPassword();
        if (currPassword.equals(orgPassword)) {
            Intent returnedIntent = new Intent();
            setResult(RESULT_OK, returnedIntent);
            finish();
        } else {
            UiMessages.showToastResource(context, R.string.msg_error_wrongPassword);
        }
    }

    public Drawable getTintedDrawable(Context ctx, int drawableRes, float alpha) {
        Drawable drawable = ContextCompat.getDrawable(ctx, drawableRes);
        return tintDrawable(drawable, alpha);
    }

    /**
     * Tints first with the lock widget colour and then applies the alpha, where 0.5 gives half
     * opacity and 1 full.
     */
    public Drawable tintDrawable(Drawable drawable, float alpha) {
        int color = ThemeUtils.getThemeColor(this, R.attr.lockWidgetForeColor);
        drawable = ThemeHelper.withTint(drawable, color);
        return ThemeHelper.withAlpha(drawable,alpha);
    }

    void onPreInit() {
    }

    /**
     * Appends the digit's decimal text, so "12" plus 3 gives "123".
     */
    void appendDigit(int digit) {
        String displayText = display.getText().toString();

        displayText += digit;
        display.setText(displayText);
    }

    void initialize(Bundle savedInstanceState) {
        // Empty hook run before the handler and views are set up.
        onPreInit();
        handler = new Handler();
        setupViews();
    }

    public void setupViews() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int foreColor = ThemeUtils.getThemeColor(this, R.attr.lockWidgetForeColor);

        View root = findViewById(R.id.widget_root);

        display = (TextView) findViewById(R.id.display);
        display.setTextColor(foreColor);

        ImageButton backspace = (ImageButton) findViewById(R.id.backspace);

        backspace.setOnClickListener(new LockActionClickListener(this));
        // Uses the context field, so onCreate must assign it before initialize runs.
        Drawable drawable = getTintedDrawable(context, R.drawable.ic_lock_widget_backspace, 1);
        backspace.setImageDrawable(drawable);

        View view = findViewById(R.id.preview_underline);

        view.setBackgroundColor(foreColor);
        // The underline takes the same colour as the text but at half opacity.
        ViewUtils.setAlpha(view,underlineAlpha);


        Button validate = (Button) findViewById(R.id.validate);
        validate.setOnClickListener(new LockAltActionClickListener(this));
        setupKeypad();

    }

    /**
     * Removes one character, so "123" becomes "12"; empty text is left as it is.
     */
    void deleteLastDigit() {
        String displayText = display.getText().toString();
        if (displayText.isEmpty()) {
        } else {
            String newStr = displayText.substring(0, displayText.length() - 1);
            display.setText(newStr);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.logWithTag(TAG, "onCreate");
        // The window feature and flags are set before super.onCreate and setContentView, since
        // features must be requested before content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        context = getApplicationContext();

        // Theme applied before super.onCreate so the layout is inflated with it.
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);
        initialize(savedInstanceState);
    }
}
