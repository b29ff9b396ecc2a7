/*
 * Stores and reads string values in one private SharedPreferences file named by
 * Constants.PREFERENCE_NAME. Each public set or get call reopens the preferences itself, so
 * callers need no setup.
 */
package Manager;

import Interface.Constants;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPreferenceManager {

    Context context;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public UserPreferenceManager(Context context) {

        this.context = context;
    }

    private void open(){

        sharedPreferences = context.getSharedPreferences(Constants.PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Needs sharedPreferences to be set first, so calling it before any set or get throws a
     * NullPointerException; editorCommit likewise needs an open editor.
     */
    public void openEditor(){

        editor = sharedPreferences.edit();
    }

    public void editorCommit(){

        editor.commit();
    }

    public void setSharedPreference(String property, String value){

        open();
        openEditor();
        editor.putString(property, value);
        // commit writes synchronously, so the value is on disk before this returns, and its
        // boolean result is ignored.
        editorCommit();
    }

    public String getSharedPreference(String property, String defaultValue){

        open();
        return sharedPreferences.getString(property, defaultValue);
    }
}
