/*
 * Holds app-wide static state and small helpers. The typefaces are set by App at startup,
 * RefreshList is raised when a favorite changes, a helper copies text to the system clipboard, and
 * a first-launch flag is kept in private shared preferences.
 */
package com.valrorel.ginger.adrak.nuskhe;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

public class Utils {
    public static Typeface typeFaceNormal;
    public static Typeface typeFaceBold;
    public static boolean RefreshList=false;

    /**
     * Uses the same preference file and key that isFirstTimeLaunch reads.
     */
    public static void setFirstTimeLaunch(boolean isFirstTime, Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("IS_FIRST_TIME_LAUNCH",isFirstTime);
        // commit writes synchronously, so the flag is stored before this method returns.
        editor.commit();
    }

    public static void CopyToClipboard(Activity context , String selectedText){
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy-title string becomes the clip's label, and the text is stored as plain text.
        ClipData clip = ClipData.newPlainText(context.getResources().getString(R.string.text_copy_title),selectedText);
        clipboard.setPrimaryClip(clip);
    }

    public static boolean isFirstTimeLaunch(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install counts as a first launch until
        // setFirstTimeLaunch(false) is stored.
        return sharedPref.getBoolean("IS_FIRST_TIME_LAUNCH",true);
    }


}
