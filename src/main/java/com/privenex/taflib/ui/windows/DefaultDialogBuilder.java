/*
 * Builds the look of a TafDefaultDialog on an Android Dialog. When the dialog is created,
 * onDialogCreated removes the window title, inflates the default layout, sizes the window to 85%
 * of the screen and calls setupViews. setupViews fills in the title and the message or custom
 * content, reads colors and drawables from the theme and then the optional custom style, applies
 * an icon style and adds buttons. The owning TafDefaultDialog writes the configuration fields
 * before creation and is held only weakly, and lifecycle calls are forwarded to it while it is
 * still reachable.
 */
package com.privenex.taflib.ui.windows;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.taflib.ColorIds;
import com.privenex.taflib.DrawableIds;
import com.privenex.taflib.LayoutIds;
import com.privenex.taflib.StringIds;
import com.privenex.taflib.StyleableIds;
import com.privenex.taflib.ViewIds;
import com.privenex.taflib.util.AppContext;
import com.privenex.taflib.util.ResourceUtils;
import com.privenex.taflib.util.ThemeUtils;
import com.privenex.taflib.util.ViewUtils;

import java.lang.ref.WeakReference;

class DefaultDialogBuilder extends TafBaseDialog.BaseDialogBuilder
{
    public static String TAG = DefaultDialogBuilder.class.getSimpleName();
    Context context;
    /**
     * Theme resource for the Dialog built by createDialog, and the first attribute source read in
     * setupViews.
     */
    int theme = 0;
    /**
     * Nonzero means a style read after the theme, so that its attributes replace the theme's.
     */
    int customStyle=0;
    String title = null;
    String message = null;
    String positiveText = null;
    String negativeText = null;
    String neutralText = null;
    View.OnClickListener positiveListener = null;
    View.OnClickListener negativeListener = null;
    View.OnClickListener neutralListener = null;
    Drawable background;

    Drawable icon = null;
    Drawable messageIcon = null;

    public static final Parcelable.Creator CREATOR = new DefaultDialogBuilderCreator();

    /**
     * 0 means text buttons built from positiveText and negativeText; 1 and 2 pick a built-in
     * button set in addButtons.
     */
    int buttonCount = 0;
    /**
     * This field and the other colors and size below are filled by readAttributes; an attribute
     * absent from both theme and style leaves its field at 0.
     */
    int buttonTextColor;
    int titleTextColor;
    int titleDividerColor;
    int messageTextColor;
    int buttonDividerColor;
    int buttonPanelDividerColor;
    float messageTextSize;

    LinearLayout contentPanel;
    TextView titleView;
    TextView messageView;
    /**
     * Per-state button colors that createButtonBackground combines into a fresh state list for
     * each button.
     */
    ColorDrawable normalBackground;
    ColorDrawable pressedBackground;
    ColorDrawable focusedBackground;
    /**
     * 0 keeps the title colors from theme and style; any other value routes through
     * applyIconStyle.
     */
    int iconType = 0;
    View titleDivider;
    View buttonPanelDivider;
    ImageView iconView;
    ImageView messageIconView;

    /**
     * Weak, so the builder does not keep its owner reachable; it is null when the builder comes
     * from a Parcel, and every owner callback is then skipped.
     */
    private WeakReference dialogRef;




    public DefaultDialogBuilder(TafDefaultDialog dialog)
    {
        dialogRef = new WeakReference(dialog);
    }


    public DefaultDialogBuilder(Parcel source)
    {

    }

    @Override
    public void onDialogCreated(Dialog dialog){
        // Stored first because applySize, setupViews, createDividerDrawable and the button code
        // all read context.
        context=dialog.getContext();
        if(dialogRef != null){
            TafDefaultDialog defDialog = (TafDefaultDialog)dialogRef.get();
            if(defDialog != null)
                defDialog.onDialogCreated(dialog);


            // Android requires requestWindowFeature before setContentView, so these two calls
            // cannot swap places.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(LayoutIds.taf_default_dialog);
            applySize(dialog);
            setupViews(dialog);

        }
    }

    @Override
    public void onDialogStarted(Dialog dialog){
        if(dialogRef != null){
            TafDefaultDialog defDialog = (TafDefaultDialog)dialogRef.get();
            if(defDialog != null)
                defDialog.onDialogStarted(dialog);
        }

    }

    @Override
    public void onDialogStopped(){
        if(dialogRef != null){
            TafDefaultDialog defDialog = (TafDefaultDialog)dialogRef.get();
            if(defDialog != null)
                defDialog.onDialogStopped();
        }
    }

    @Override
    public Dialog createDialog(Context context){
        // A plain Dialog has no onCreate hook into the builder, so the layout is built here before
        // the dialog is returned.
        Dialog dialog = new Dialog(context, theme);
        onDialogCreated(dialog);

        return dialog;
    }

    private Drawable createDividerDrawable(int color){
        // mutate keeps the new color from spreading to other drawables loaded from the same
        // resource; the cast requires that resource to be a shape drawable.
        GradientDrawable gradientDraw = (GradientDrawable)context.getResources().getDrawable(DrawableIds.taf_default_dialog_button_divider).mutate();

        gradientDraw.setColor(color);

        return gradientDraw;
    }


    void setupViews(Dialog dialog){
        // If the owner has been collected, nothing is filled in and the dialog keeps only the bare
        // inflated layout.
        TafDefaultDialog defDialog = (TafDefaultDialog)dialogRef.get();
        if(defDialog != null){
            contentPanel = (LinearLayout)dialog.findViewById(ViewIds.llContentPanel);

            titleView = (TextView) dialog.findViewById(ViewIds.tvTitle);

            messageView = (TextView) dialog.findViewById(ViewIds.tvMessage);
            iconView = (ImageView) dialog.findViewById(ViewIds.ivIcon);
            messageIconView = (ImageView) dialog.findViewById(ViewIds.ivMessageIcon);
            titleDivider = dialog.findViewById(ViewIds.vTitleDivider);
            buttonPanelDivider = dialog.findViewById(ViewIds.vButtonPanelDivider);
            View customContentView = defDialog.createContentView(dialog);
            if(title !=null)
                titleView.setText(title);

            // A custom view replaces every child of the content panel, so in that case message and
            // messageIcon are not applied.
            if(customContentView != null){
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                contentPanel.removeAllViews();
                contentPanel.addView(customContentView, params);
            }
            else {
                if(message !=null)
                    messageView.setText(message);

                if(messageIcon != null) {
                    messageIconView.setVisibility(View.VISIBLE);
                    messageIconView.setImageDrawable(messageIcon);
                }
                else {
                    messageIconView.setVisibility(View.GONE);
                }
            }

            TypedArray attr;
            TypedArray themeAttributes;


            themeAttributes = ThemeUtils.obtainThemeAttributes(context, theme, StyleableIds.tafDialog);


            // readAttributes writes only the fields whose attributes are present, so the second
            // pass changes just what the style defines. For example, if the theme sets
            // titleTextColor and buttonTextColor and the style sets only buttonTextColor, the
            // title keeps the theme color and the buttons take the style's.
            readAttributes(themeAttributes);

            // A custom style overrides the attributes read from the theme
            if(customStyle != 0){
                attr=ThemeUtils.obtainThemeAttributes(context, customStyle, StyleableIds.tafDialog);
                readAttributes(attr);
            }
            else{
                // attr aliases themeAttributes when there is no custom style, so the recycle step
                // below recycles it only once.
                attr = themeAttributes;
            }


            // Message color and size are applied only when a message was set.
            if(message != null){
                messageView.setTextColor(messageTextColor);
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTextSize);

            }
            dialog.getWindow().setBackgroundDrawable(background);

            buttonPanelDivider.setBackgroundColor(buttonPanelDividerColor);


            // For type 0 the title colors come from theme and style; any other type lets
            // applyIconStyle replace the colors and the icon before they are applied.
            if(iconType == 0) {
                titleView.setTextColor(titleTextColor);
                titleDivider.setBackgroundColor(titleDividerColor);
            }
            else{
                applyIconStyle(themeAttributes);
            }
            // Runs after applyIconStyle so that an icon it loads for types 1 to 4 is shown; with
            // no icon the view is hidden.
            if(icon != null){
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageDrawable(icon);
            }
            else {
                iconView.setVisibility(View.GONE);
            }

            // Text buttons read the custom style array when there is one, while the built-in sets
            // always get the theme array.
            if(buttonCount == 0){
                addTextButtons(dialog, attr);
            }
            else {
                addButtons(dialog, themeAttributes);
            }



            if(attr != themeAttributes)
                attr.recycle();

            // Recycled last, because applyIconStyle and addButtons receive this array above and a
            // TypedArray must not be read after recycling.
            themeAttributes.recycle();


        }
    }


    // Icon types: 1 = info, 2 = warning, 3 = success, 4 = error
    private void applyIconStyle(TypedArray attr){
        // Any other nonzero type falls through all branches and only reapplies the current title
        // colors, leaving icon unchanged.
        if(iconType == 3){
            titleTextColor = ResourceUtils.getColor(context, ColorIds.taf_dialogSuccess_title_tc);
            titleDividerColor = ResourceUtils.getColor(context, ColorIds.taf_dialogSuccess_titleDivider);
            icon = ResourceUtils.getDrawable(context, DrawableIds.ic_alert_success_small);
        }
        else if(iconType == 4){
            titleTextColor = ResourceUtils.getColor(context, ColorIds.taf_dialogError_title_tc);
            titleDividerColor = ResourceUtils.getColor(context, ColorIds.taf_dialogError_titleDivider);
            icon = ResourceUtils.getDrawable(context, DrawableIds.ic_alert_error_small);
        }
        else if(iconType == 1){
            titleTextColor = ResourceUtils.getColor(context, ColorIds.taf_dialogInfo_title_tc);
            titleDividerColor = ResourceUtils.getColor(context, ColorIds.taf_dialogInfo_titleDivider);
            icon = ResourceUtils.getDrawable(context, DrawableIds.ic_alert_info_small);
        }
        else if(iconType == 2){
            titleTextColor = ResourceUtils.getColor(context, ColorIds.taf_dialogWarning_title_tc);
            titleDividerColor = ResourceUtils.getColor(context, ColorIds.taf_dialogWarning_titleDivider);
            icon = ResourceUtils.getDrawable(context, DrawableIds.ic_alert_warning_small);
        }

        titleView.setTextColor(titleTextColor);
        titleDivider.setBackgroundColor(titleDividerColor);
    }

    private void addTextButtons(Dialog dialog,TypedArray attr){
        createButtonBackground(attr);
        Drawable divider = createDividerDrawable(buttonDividerColor);
        LinearLayout buttonPanel = (LinearLayout)dialog.findViewById(ViewIds.llButtonPanel);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // setDividerDrawable is gated at API 14, so on older devices the buttons have no divider
        // between them.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            buttonPanel.setDividerDrawable(divider);
        }

        // The negative button is added before the positive one, so it comes first in the panel. A
        // null text omits its button, and with both texts null the panel stays empty.
        if(negativeText != null) {
            Button btn = (Button) inflater.inflate(LayoutIds.taf_default_dialog_button_view, buttonPanel, false);
            btn.setId(ViewIds.tafDefaultDialog_negativeButton);
            btn.setText(negativeText);
            btn.setTextColor(buttonTextColor);
            // Each button gets its own state list, built from the color fields that readAttributes
            // filled.
            ViewUtils.setBackgroundDrawableAsync(context, btn, createButtonBackground(attr));
            btn.setOnClickListener(negativeListener);

            buttonPanel.addView(btn);

        }

        if(positiveText != null) {

            Button btn = (Button) inflater.inflate(LayoutIds.taf_default_dialog_button_view, buttonPanel, false);
            btn.setId(ViewIds.tafDefaultDialog_positiveButton);
            btn.setText(positiveText);
            btn.setTextColor(buttonTextColor);
            ViewUtils.setBackgroundDrawableAsync(context, btn, createButtonBackground(attr));
            btn.setOnClickListener(positiveListener);

            buttonPanel.addView(btn);
        }
    }

    // Built-in button sets: 1 = close, 2 = yes/no
    private void addButtons(Dialog dialog,TypedArray attr){
        TafDefaultDialog defDialog = (TafDefaultDialog)dialogRef.get();

        // If the owner has been collected, no buttons are added, because the listeners need it.
        if(defDialog == null){
            return;
        }
        createButtonBackground(attr);
        Drawable divider = createDividerDrawable(buttonDividerColor);
        LinearLayout buttonPanel = (LinearLayout)dialog.findViewById(ViewIds.llButtonPanel);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            buttonPanel.setDividerDrawable(divider);
        }

        // A count of 1 adds one close button under the positive id, and 2 adds yes then no; any
        // other nonzero count adds only the divider.
        if(buttonCount == 1) {
            Button btn = (Button) inflater.inflate(LayoutIds.taf_default_dialog_button_view, buttonPanel, false);
            btn.setId(ViewIds.tafDefaultDialog_positiveButton);
            btn.setText(ResourceUtils.getString(context, StringIds.tafDialog_close));
            btn.setTextColor(buttonTextColor);
            ViewUtils.setBackgroundDrawableAsync(context, btn, createButtonBackground(attr));
            btn.setOnClickListener(new DefaultDialogPrimaryListener(this, defDialog, dialog));

            buttonPanel.addView(btn);

        }
        else if(buttonCount == 2) {

            Button positiveBtn = (Button) inflater.inflate(LayoutIds.taf_default_dialog_button_view, buttonPanel, false);
            positiveBtn.setId(ViewIds.tafDefaultDialog_positiveButton);
            positiveBtn.setText(ResourceUtils.getString(context, StringIds.tafDialog_yes));
            positiveBtn.setTextColor(buttonTextColor);
            ViewUtils.setBackgroundDrawableAsync(context, positiveBtn, createButtonBackground(attr));
            positiveBtn.setOnClickListener(new DefaultDialogNoDismissListener(this, defDialog, dialog));

            buttonPanel.addView(positiveBtn);

            Button negativeBtn = (Button) inflater.inflate(LayoutIds.taf_default_dialog_button_view, buttonPanel, false);
            negativeBtn.setId(ViewIds.tafDefaultDialog_negativeButton);
            negativeBtn.setText(ResourceUtils.getString(context, StringIds.tafDialog_no));
            negativeBtn.setTextColor(buttonTextColor);
            ViewUtils.setBackgroundDrawableAsync(context, negativeBtn, createButtonBackground(attr));
            negativeBtn.setOnClickListener(new DefaultDialogSecondaryListener(this, defDialog,dialog));

            buttonPanel.addView(negativeBtn);

        }


    }

    private void readAttributes(TypedArray attr){
        // Loops over the attributes actually present in the array rather than every index of the
        // styleable. This is what lets a later array override an earlier one only where it defines
        // a value.
        for(int i=0; i < attr.getIndexCount(); i++){
            int attrId = attr.getIndex(i);
            if(attrId == StyleableIds.tafDialog_tafDialog_titleTextColor){
                titleTextColor=attr.getColor(StyleableIds.tafDialog_tafDialog_titleTextColor,0);
            }
            else if(attrId == StyleableIds.tafDialog_tafDialog_titleDividerColor){
                titleDividerColor=attr.getColor(StyleableIds.tafDialog_tafDialog_titleDividerColor,0);
            }
            else if(attrId == StyleableIds.tafDialog_tafDialog_buttonPanelDividerColor){
                buttonPanelDividerColor=attr.getColor(StyleableIds.tafDialog_tafDialog_buttonPanelDividerColor,0);
            }
            else if(attrId == StyleableIds.tafDialog_tafDialog_background){

                background=attr.getDrawable(StyleableIds.tafDialog_tafDialog_background);

            }
            else if(attrId == StyleableIds.tafDialog_tafDialog_buttonTextColor){
                buttonTextColor=attr.getColor(StyleableIds.tafDialog_tafDialog_buttonTextColor,0);
            }
            else if(attrId == StyleableIds.tafDialog_tafDialog_buttonDividerColor){
                buttonDividerColor=attr.getColor(StyleableIds.tafDialog_tafDialog_buttonDividerColor,0);
            }

            else if(attrId == StyleableIds.tafDialog_tafDialog_buttonBackgroundColorNormal){
                normalBackground=new ColorDrawable(attr.getColor(StyleableIds.tafDialog_tafDialog_buttonBackgroundColorNormal,0));
            }
            else if(attrId == StyleableIds.tafDialog_tafDialog_buttonBackgroundColorPressed){
                pressedBackground=new ColorDrawable(attr.getColor(StyleableIds.tafDialog_tafDialog_buttonBackgroundColorPressed,0));
            }
            else if(attrId == StyleableIds.tafDialog_tafDialog_buttonBackgroundColorFocused){
                focusedBackground=new ColorDrawable(attr.getColor(StyleableIds.tafDialog_tafDialog_buttonBackgroundColorFocused,0));
            }
            else if(attrId == StyleableIds.tafDialog_tafDialog_messageTextColor){
                messageTextColor=attr.getColor(StyleableIds.tafDialog_tafDialog_messageTextColor,0);
            }
            else if(attrId == StyleableIds.tafDialog_tafDialog_messageTextSize){
                // getDimension returns pixels, and setupViews applies the value with
                // COMPLEX_UNIT_PX, so it is not scaled twice. For example, 16sp at a scaled
                // density of 2 becomes 32 px and shows as 32 px. The fallback of 16 is not
                // reached, because the index is present.
                messageTextSize=attr.getDimension(StyleableIds.tafDialog_tafDialog_messageTextSize,16);
            }

        }
    }

    private StateListDrawable createButtonBackground(TypedArray attr){


        // The first matching entry wins, so pressed is listed before focused and a pressed,
        // focused button shows the pressed color. The wildcard comes last and catches every other
        // state.
        StateListDrawable states = new StateListDrawable();

        states.addState(new int[] { android.R.attr.state_pressed },
                pressedBackground);
        states.addState(new int[] { android.R.attr.state_focused},
                focusedBackground);
        states.addState(StateSet.WILD_CARD, normalBackground);

        return states;
    }

    void applySize(Dialog dialog){

        int maxWidth;
        int maxHeight;

        // The window gets a fixed size, not a maximum, and any fraction is truncated. For example,
        // a 1080 x 1920 screen gives 918 x 1632.
        maxWidth = (int)(AppContext.getScreenWidth(context) * 0.85f);
        maxHeight = (int)(AppContext.getScreenHeight(context) * 0.85f);

        dialog.getWindow().setLayout(maxWidth ,maxHeight );

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so a builder restored through the Parcel constructor starts from defaults
     * with no owner.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

}
