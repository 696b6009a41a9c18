/*
 * Reads the preference key names and the two saved high scores when the activity is created, and
 * keeps them with the application context in static fields that any other class can read.
 */
package com.dalravio.steven.dalravio.burpgame;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

public class GameActivity extends Activity {

    /**
     * Assigned in onCreate, so it is null before the first activity is created.
     */
    public static Context contextOfApplication;
    public static String arcadeHS, survivalHS, prefKey;
    public static int arcadeHighScore = 0;
    public static int survivalHighScore = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        arcadeHS = getString(R.string.arcade_high_score);
        survivalHS = getString(R.string.survival_high_score);
        prefKey = getString(R.string.preference_file_key);
        contextOfApplication = getApplicationContext();
        // getPreferences reads this activity's own private file, not one named by prefKey; both
        // scores fall back to the default read from resources.
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        int defaultValue = getResources().getInteger(R.string.default_high_score);
        arcadeHighScore = sharedPref.getInt(getString(R.string.arcade_high_score), defaultValue);
        survivalHighScore = sharedPref.getInt(getString(R.string.survival_high_score), defaultValue);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.game, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the context saved in onCreate, or null if no GameActivity has been created yet.
     */
    public static Context getContextOfApplication(){
        return contextOfApplication;
    }
}
