/*
 * Shows the settings screen and binds each control to a stored preference. onCreate caches the
 * application context and calls init; onCreateView inflates the layout and setupViews wires the
 * password field, language and alarm delay spinners, cancel-on-unlock switch, and the tone, email,
 * SMS and picture switches. Each control is set from App.getPrefs() before its listener is
 * attached, and the listener classes write changes back. The tinted enabled and disabled drawables
 * are shared through updateIcon with listeners that toggle the params icons.
 */
package com.privenex.opened.settings;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.privenex.opened.App;
import com.privenex.opened.R;
import com.privenex.opened.utils.ThemeHelper;
import com.privenex.taflib.util.Logger;
import com.privenex.taflib.util.ThemeUtils;
import com.privenex.taflib.util.ViewUtils;

import java.util.Arrays;
import java.util.List;

public class SettingsFragment extends Fragment {
    public static String TAG = SettingsFragment.class.getSimpleName();

    private static int STATE_IDLE = 0;
    private static int STATE_ACTIVE = 1;

    /**
     * Application context set in onCreate; the spinner setup methods and several listeners read
     * it, so it must be set before onCreateView runs.
     */
    Context context;
    int state;
    Handler handler;

    /**
     * Both are set in setupSwitches and read by updateIcon, so setupSwitches must run before any
     * updateIcon call.
     */
    Drawable enabledIcon;
    Drawable disabledIcon;

    public SettingsFragment() {

    }

    void init(){
        resetState();
        // The Handler binds to the thread that calls init, which is the main thread when called
        // from onCreate.
        handler = new Handler();
    }

    void resetState(){
        state = STATE_IDLE;
    }




    /**
     * The drawable is chosen from the view's resulting enabled state; mutate keeps state changes
     * on this drawable from spreading to others loaded from the same resource.
     */
    final void updateIcon(ImageView v, boolean enabled){
        v.setEnabled(enabled);
        v.setImageDrawable(v.isEnabled()?enabledIcon.mutate():disabledIcon.mutate());
    }



    void setupViews(View view) {
        // initPasswordSettings makes no updateIcon call, so it can run before setupSwitches
        // creates the icons.
        initPasswordSettings(view);
        setupSwitches(view);
    }

    private void refresh(){

    }

    private void initPasswordSettings(View view){
        EditText cancelPwd = (EditText)view.findViewById(R.id.cancel_pwd);
        // Shows the stored password; FocusPasswordListener saves the field back when focus leaves
        // it.
        cancelPwd.setText(App.getPrefs().getPassword());

        cancelPwd.setOnFocusChangeListener(new FocusPasswordListener(this));
        setupLanguageSpinner(view);
        setupAlarmDelaySpinner(view);
        setupCancelOnUnlockSwitch(view);
    }




    private void setupSwitches(View view){
        // The enabled icon is tinted with the theme's accent colour, and the disabled one takes
        // ThemeHelper's default icon tint.
        enabledIcon = ThemeHelper.getTintedDrawable(getActivity()
             ,R.drawable.ic_action_params
              ,ThemeUtils.getThemeColor(getActivity(), R.attr.colorAccent));

        disabledIcon = ThemeHelper.getTintedIcon(getActivity(),R.drawable.ic_action_params);

        setupToneSwitch(view);
        setupEmailSwitch(view);
        setupSmsSwitch(view);
        setupTakePictureSwitch(view);
    }


    private void setupToneSwitch(View view){
        ImageView params = (ImageView)view.findViewById(R.id.tone_params);
        SwitchCompat sw = (SwitchCompat)view.findViewById(R.id.activate_alarm_tone);
        // The checked state is set before the listener is attached, so loading the stored value
        // does not trigger a write.
        sw.setChecked(App.getPrefs().isActivateAlarmTone());

        sw.setOnCheckedChangeListener(new ToneAlarmListener(this, params));

        // The icon starts in step with the switch; ToneAlarmListener keeps it so afterwards.
        updateIcon(params, sw.isChecked());

        params.setOnClickListener(new ToneParamsClickListener(this));
    }

    private void setupTakePictureSwitch(View view){
        SwitchCompat sw = (SwitchCompat)view.findViewById(R.id.take_picture);
        sw.setChecked(App.getPrefs().isTakePicture());

        sw.setOnCheckedChangeListener(new TakePictureListener(this));

    }

    private void setupSmsSwitch(View view){
        SwitchCompat sw = (SwitchCompat)view.findViewById(R.id.send_sms);
        ImageView params = (ImageView)view.findViewById(R.id.sms_params);

        sw.setChecked(App.getPrefs().isSendSms());

        // The listener gets sw and params so that SmsDialogCallback can later reset both after the
        // number dialog closes.
        sw.setOnCheckedChangeListener(new SmsSwitchListener(this, sw, params));


        updateIcon(params, sw.isChecked());

        params.setOnClickListener(new SmsParamsClickListener(this));
    }

    private void setupEmailSwitch(View view){
        SwitchCompat sw = (SwitchCompat)view.findViewById(R.id.send_email);
        ImageView params = (ImageView)view.findViewById(R.id.email_params);
        sw.setChecked(App.getPrefs().isSendEmail());
        sw.setOnCheckedChangeListener( new EmailSwitchListener(this,sw,params));

        updateIcon(params, sw.isChecked());

        params.setOnClickListener(new EmailButtonListener(this));
    }



    private void setupLanguageSpinner(View view){
        Spinner spinnerLang = (Spinner)view.findViewById(R.id.lang_list);

        String[] langLabels = context.getResources().getStringArray(R.array.prefLanguageLabels);
        // Values parallel the labels array by position, so LanguageSpinnerListener can map a
        // chosen position back to a value.
        final List langValues = Arrays.asList(context.getResources().getStringArray(R.array.prefLanguageValues));
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.prefLanguageLabels, R.layout.spinner_item_asvalue);
        spinnerLang.setAdapter(adapter);

        // indexOf returns -1 when the stored language is not in the values array, so that case
        // passes -1 to setSelection.
        spinnerLang.setSelection(langValues.indexOf(App.getPrefs().getLanguage()));
        spinnerLang.setOnItemSelectedListener(new LanguageSpinnerListener(this, langValues));

    }

    private void setupAlarmDelaySpinner(View view){
        Spinner spinnerAlarmDelay = (Spinner)view.findViewById(R.id.alarm_delay);
        final List delayValues = Arrays.asList(context.getResources().getStringArray(R.array.prefAlarmDelayValues));
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),R.array.prefAlarmDelayLabels, R.layout.spinner_item_asvalue);
        spinnerAlarmDelay.setAdapter(adapter);

        // The stored int is turned into a string to search the string values; for example a delay
        // of 30 finds the index of "30", and a delay missing from the array gives -1.
        spinnerAlarmDelay.setSelection(delayValues.indexOf(""+App.getPrefs().getAlarmDelay()));
        Logger.log("getAlarmDelay "+ App.getPrefs().getAlarmDelay());
        Logger.log("setSelection "+delayValues.indexOf(""+App.getPrefs().getAlarmDelay()));
        spinnerAlarmDelay.setOnItemSelectedListener(new AlarmDelayListener(this,delayValues));

    }

    private void setupCancelOnUnlockSwitch(View view){
        SwitchCompat sw = (SwitchCompat)view.findViewById(R.id.cancel_on_unlock);
        sw.setChecked(App.getPrefs().isCancelAlarmOnScreenUnlock());
        sw.setOnCheckedChangeListener(new CancelOnUnlockListener(this));
    }



    // Lifecycle


    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the application context rather than the activity, so the fragment holds no
        // reference to the activity itself.
        context = getActivity().getApplicationContext();

        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_settings,
                container, false);
        // Controls are bound on every view creation, reading prefs afresh each time.
        setupViews(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Done here rather than in onCreate, since getView() is null until onCreateView has
        // returned.
        ViewUtils.setRtlLayout(context, getView());

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Logger.logWithTag(TAG, "onResume");

        refresh();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }



}
