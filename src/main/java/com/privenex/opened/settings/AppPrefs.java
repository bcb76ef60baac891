/*
 * Typed access to the app's preference file named "prefs", with one key constant per setting.
 * Getters and setters go through the BasePreferences helpers or its prefs and editor fields, and
 * each getter supplies the default returned before a value is stored. One shared instance comes
 * from getInstance, and resetDefaults writes a fixed set of first-run values.
 */
package com.privenex.opened.settings;

import android.content.Context;

import com.privenex.opened.R;
import com.privenex.taflib.util.AppUtils;
import com.privenex.taflib.util.BasePreferences;

import java.util.Arrays;

public class AppPrefs extends BasePreferences{

    public static String TAG = AppPrefs.class.getSimpleName();


    public static String PREFS_NAME = "prefs";
    public static String LANGUAGE_KEY = "prefLanguage";
    public static String THEME_KEY = "prefTheme";
    public static String ALARM_TONE_KEY = "prefAlarmTone";
    public static String PASSWORD_KEY = "prefPwd";
    public static String ALARM_DELAY_KEY = "prefAlarmDelay";
    public static String ACTIVATE_ALARM_TONE_KEY = "prefActivateAlarmTone";
    public static String TAKE_PICTURE_KEY = "prefTakePicture";
    public static String SEND_EMAIL_KEY = "prefSendEmail";
    public static String JOIN_PIC_TO_EMAIL_KEY = "prefJoinPicToEmail";
    public static String SEND_SMS_KEY = "prefSendSms";
    public static String JOIN_PIC_TO_SMS_KEY = "prefJoinPicToSms";
    public static String ENABLE_CUSTOM_MSG_KEY = "prefEnableCustomMsg";
    public static String CUSTOM_MSG_TITLE_KEY = "prefCustomMsgTitle";
    public static String CUSTOM_MSG_BODY_KEY = "prefCustomMsgBody";

    public static String RECIPIENT_EMAIL_KEY = "prefRecipientEmail";
    public static String RECIPIENT_PHONE_KEY = "prefRecipientPhoneNumber";
    public static String SENDER_ACCOUNT_KEY = "prefSenderAccount";
    public static String SENDER_OAUTH_TOKEN_KEY = "prefSenderOAuthtoken";
    public static String CANCEL_ON_UNLOCK_KEY = "prefCancelAlarmOnScreenUnlock";

    public static String FIRST_TIME_KEY = "prefFirstTime";
    public static String APP_UPGRADED_KEY = "prefAppUpgraded";
    public static String UI_FIRST_TIME_KEY="prefUiFirstTime";
    public static String VERSION_CODE_KEY="prefVersionCode";

    public static String ACTION_CONSUMED_KEY="prefActionConsumed";
    public static String PRO_PURCHASED_KEY="prefProPurchased";
    private static AppPrefs instance;


    public AppPrefs(Context context)
    {
        super(context);
    }


    /**
     * Lazily creates one shared instance; the lock stops two threads from each creating one. Later
     * calls ignore their context, so the first caller's context is the one kept.
     */
    public static synchronized AppPrefs getInstance(Context context)
    {
        if(instance==null)
            instance = new AppPrefs(context);
        return instance;
    }

    protected String getPrefsName()
    {
        return PREFS_NAME;
    }


    /**
     * Written through the editor with an immediate commit, like the other first-time, upgrade and
     * UI flags.
     */
    public void setVersionCode(int versionCode) {
        editor.putInt(VERSION_CODE_KEY,versionCode);
        editor.commit();
    }

    /**
     * The action type's decimal text, e.g. "3" for type 3, is paired with ACTION_CONSUMED_KEY in
     * the two-key helper, so the flag is kept per action type; isActionConsumed reads it back with
     * the same pair and false as default.
     */
    public void setActionConsumed(int actionType, boolean value) {
        putBoolean(actionType+"",ACTION_CONSUMED_KEY, value);
    }

    public void setAlarmDelay(long delay) {
        putLong(ALARM_DELAY_KEY, delay);
    }

    public void setSenderAccount(String senderAccount) {
        putString(SENDER_ACCOUNT_KEY, senderAccount);
    }

    public  void setUiFirstTime(boolean b) {
        editor.putBoolean(UI_FIRST_TIME_KEY,b);
        editor.commit();
    }


    /**
     * Clears the first-time flag and records the running version code before restoring settings;
     * e.g. delay 5, theme "light", tone "alarm1" and an empty password, the same as the getters'
     * fallbacks.
     */
    public void resetDefaults(){
        setFirstTime(false);
        setVersionCode(AppUtils.getVersionCode(context));
        setLanguage(getDefaultLanguage());
        setTheme("light");
        setAlarmTone("alarm1");
        setPassword("");
        setAlarmDelay(5);
        setCancelAlarmOnScreenUnlock(false);

        setActivateAlarmTone(true);
        setTakePicture(false);
        setSendEmail(false);
        setSendSms(false);
        setEnableCustomMsg(false);

        setCustomMsgTitle("");
        setCustomMsgBody("");
        setJoinPicToSms(false);
        setJoinPicToEmail(false);
    }




    public void setProPurchased(boolean purchased) {
        putBoolean(PRO_PURCHASED_KEY, purchased);
    }

    public void setSenderOAuthToken(String token) {
        putString(SENDER_OAUTH_TOKEN_KEY, token);
    }



    public void setAppUpgraded(boolean b) {
        editor.putBoolean(APP_UPGRADED_KEY,b);
        editor.commit();
    }

    public boolean isActionConsumed(int actionType) {
        return getBoolean(actionType+"",ACTION_CONSUMED_KEY,false);
    }

    /**
     * Returns the device language if it appears in prefLanguageValues, otherwise "en"; e.g. a
     * language missing from that array yields "en".
     */
    public String getDefaultLanguage(){
        String lang = AppUtils.getLanguage();
        String[] langs =  context.getResources().getStringArray(R.array.prefLanguageValues);
        if(!Arrays.asList(langs).contains(lang))
            lang="en";

        return lang;
    }

    public void setRecipientPhoneNumber(String number) {
        putString(RECIPIENT_PHONE_KEY, number);
    }

    public void setFirstTime(boolean value) {
        editor.putBoolean(FIRST_TIME_KEY,value);
        editor.commit();
    }

    /**
     * 0 when no version code has been stored yet.
     */
    public  int getVersionCode() {
        return  prefs.getInt(VERSION_CODE_KEY,0);
    }

    public void setRecipientEmail(String email) {
        putString(RECIPIENT_EMAIL_KEY, email);
    }

    public  void setCancelAlarmOnScreenUnlock(boolean b) {
        putBoolean(CANCEL_ON_UNLOCK_KEY, b);
    }



    /**
     * Defaults to true, so a fresh install reports a first UI run until the flag is written.
     */
    public boolean isUiFirstTime() {
        return prefs.getBoolean(UI_FIRST_TIME_KEY, true);
    }


    /**
     * Followed by an explicit commit, as are the body, password, theme, language and tone setters.
     */
    public void setCustomMsgTitle(String title) {
        putString(CUSTOM_MSG_TITLE_KEY, title);
        commit();
    }

    public  void setJoinPicToEmail(boolean value) {
        putBoolean(JOIN_PIC_TO_EMAIL_KEY, value);
    }

    public boolean isAppUpgraded() {
        return prefs.getBoolean(APP_UPGRADED_KEY, false);
    }



    public  void setCustomMsgBody(String body) {
        putString(CUSTOM_MSG_BODY_KEY, body);
        commit();
    }

    public void setJoinPicToSms(boolean value) {
        putBoolean(JOIN_PIC_TO_SMS_KEY, value);
    }


    /**
     * Defaults to true until resetDefaults or setFirstTime writes false.
     */
    public boolean isFirstTime() {
        return prefs.getBoolean(FIRST_TIME_KEY, true);
    }

    public void setPassword(String pwd){
        putString(PASSWORD_KEY,pwd);
        commit();
    }


    public  void setTakePicture(boolean value) {
        putBoolean(TAKE_PICTURE_KEY, value);
    }




    public boolean isCancelAlarmOnScreenUnlock() {
        return this.getBoolean(CANCEL_ON_UNLOCK_KEY, false);
    }


    public void setTheme(String value){
        putString(THEME_KEY,value);
        commit();
    }


    public  void setSendEmail(boolean value) {
        putBoolean(SEND_EMAIL_KEY, value);
    }


    /**
     * Empty string when unset, which the email dialog's isConfigured treats as not configured.
     */
    public  String getSenderAccount() {
        return getString(SENDER_ACCOUNT_KEY, "");
    }


    public  void setLanguage(String value) {
        putString(LANGUAGE_KEY,value);
        commit();
    }



    public  void setSendSms(boolean value) {
        putBoolean(SEND_SMS_KEY, value);
    }


    /**
     * Empty string when no token has been stored; isConfigured then reports false.
     */
    public String getSenderOAuthToken() {
        return getString(SENDER_OAUTH_TOKEN_KEY, "");
    }




    public  void setAlarmTone(String value) {
        putString(ALARM_TONE_KEY,value);
        commit();
    }


    public void setEnableCustomMsg(boolean value) {
        putBoolean(ENABLE_CUSTOM_MSG_KEY, value);
    }

    public  String getRecipientPhoneNumber() {
        return this.getString(RECIPIENT_PHONE_KEY, "");
    }


    public  void setActivateAlarmTone(boolean value) {
        putBoolean(ACTIVATE_ALARM_TONE_KEY, value);
    }


    public  String getRecipientEmail() {
        return this.getString(RECIPIENT_EMAIL_KEY, "");
    }





    public  boolean isJoinPicToEmail() {
        return this.getBoolean(JOIN_PIC_TO_EMAIL_KEY, false);
    }



    public  boolean isTakePicture() {
        return this.getBoolean(TAKE_PICTURE_KEY, false);
    }


    public  boolean isSendEmail() {
        return this.getBoolean(SEND_EMAIL_KEY, false);
    }


    public  boolean isSendSms() {
        return this.getBoolean(SEND_SMS_KEY, false);
    }



    public  boolean isActivateAlarmTone() {
        return getBoolean(ACTIVATE_ALARM_TONE_KEY,true);
    }


    /**
     * Defaults to 5, the same value resetDefaults writes.
     */
    public  long getAlarmDelay() {
        return getLong(ALARM_DELAY_KEY,5);
    }


    public  String  getPassword() {
        return getString(PASSWORD_KEY,"");
    }


    public  String  getTheme() {
        return getString(THEME_KEY,"light");
    }


    /**
     * Falls back to the raw device language, which, unlike getDefaultLanguage, is not checked
     * against the supported list.
     */
    public  String  getLanguage() {
        return getString(LANGUAGE_KEY,AppUtils.getLanguage());
    }


    public  String getAlarmTone() {
        return getString(ALARM_TONE_KEY,"alarm1");
    }
}
