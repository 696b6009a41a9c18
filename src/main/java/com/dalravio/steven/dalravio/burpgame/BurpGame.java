/*
 * Android entry point of the game: when the framework asks for the first screen, it loads a font,
 * reads saved high scores and unlock flags from private SharedPreferences into static fields,
 * builds the ad, vibration and Play Games helpers, records the screen size in landscape order and
 * returns a LoadingScreen. The static fields act as global state that other classes read directly;
 * for example, Character reads soundEnabled and vibrate. setValues and the getters depend on
 * getInitScreen having run first, because that is where the preferences object, the key strings
 * and the contexts are set. Back presses and sign-in callbacks are routed through the overrides
 * below.
 */
package com.dalravio.steven.dalravio.burpgame;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;

import com.dalravio.steven.dalravio.framework.Screen;
import com.dalravio.steven.dalravio.implementation.AndroidGame;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

public class BurpGame extends AndroidGame{

    /**
     * Font loaded from assets in getInitScreen; it is null until then.
     */
    public static Typeface mainTF ;

    public static AdHandler adhandler;
    public static Vibrator vibrate;
    public static PlayGamesHandler playGamesHandler;

    /**
     * Preference key names filled from string resources in getInitScreen; arcadeHS is the key for
     * the normal difficulty, since it is paired with arcadeHighScoreNormal.
     */
    public static String arcadeHSEasy;
    public static String prefKey;
    public static int arcadeHighScoreEasy = 0;
    public static int arcadeHighScoreNormal = 0;
    public static int arcadeHighScoreHard = 0;
    public static int arcadeHighScoreInsane = 0;
    public static String arcadeHS;
    public static String arcadeHSHard;
    public static String arcadeHSInsane;
    public static float survivalHighScore = 0;
    public static String survivalHS;
    /**
     * monkeyUnlocked starts true and is never read from preferences; the robodoge and butt flags
     * are loaded in getInitScreen with a default of false.
     */
    public static boolean monkeyUnlocked = true;
    public static boolean robodogeUnlocked =false;
    public static boolean buttUnlocked = false;
    public static boolean showTutorial = false;

    public static boolean automaticDone = false;

    //play games stuff
    public static boolean doSignIn = true;
    public static boolean signedIn = false;

    //settings
    public static boolean soundEnabled = true;
    public static boolean musicEnabled = true;
    /**
     * Defaults hold until getInitScreen runs; after that screenWidth is always the larger side of
     * the display.
     */
    public static float screenWidth = 1280;
    public static float screenHeight = 800;
    /**
     * Holds metrics.densityDpi, a dots-per-inch count such as 320.
     */
    public static float density = 1;


    /**
     * Fallback for every preference read: 0 for the int scores, and 0f for the float survival
     * score.
     */
    static int defaultValue = 0;
    public static Context contextOfApplication;
    public static Context contextOfActivity;
    /**
     * Set in getInitScreen; setValues reads it, so it must not be called before then.
     */
    static SharedPreferences sharedPrefs;
    /**
     * Incremented on each successful sign-in.
     */
    static int signInCount = 0;

    GoogleApiClient mClient;
    boolean mExplicitSignOut = false;
    boolean mInSignInFlow = false;



    @Override
    @TargetApi(13)
    public Screen getInitScreen() {

        mainTF = Typeface.createFromAsset(this.getAssets(),"fonts/FLAP.TTF");

        arcadeHS = getString(R.string.arcade_high_score);
        arcadeHSEasy = getString(R.string.arcade_high_score_easy);
        arcadeHSHard = getString(R.string.arcade_high_score_hard);
        arcadeHSInsane = getString(R.string.arcade_high_score_insane);
        survivalHS = getString(R.string.survival_high_score);

        prefKey = getString(R.string.preference_file_key);

        contextOfApplication = getApplicationContext();
        contextOfActivity = getBaseContext();

        // Same file name as prefKey, in private mode, so only this app reads or writes these
        // scores.
        sharedPrefs = getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);



        arcadeHighScoreEasy = sharedPrefs.getInt(getString(R.string.arcade_high_score_easy), defaultValue);
        arcadeHighScoreNormal = sharedPrefs.getInt(getString(R.string.arcade_high_score), defaultValue);
        arcadeHighScoreHard = sharedPrefs.getInt(getString(R.string.arcade_high_score_hard), defaultValue);
        arcadeHighScoreInsane = sharedPrefs.getInt(getString(R.string.arcade_high_score_insane), defaultValue);
        showTutorial = sharedPrefs.getBoolean(getString(R.string.show_tutorial),false);

        // The int 0 default widens to 0f for getFloat.
        survivalHighScore = sharedPrefs.getFloat(getString(R.string.survival_high_score),defaultValue);
        robodogeUnlocked = sharedPrefs.getBoolean(getString(R.string.robodoge_unlocked),false);
        buttUnlocked = sharedPrefs.getBoolean(getString(R.string.butt_unlocked),false);

        adhandler = new AdHandler(getContextOfActivity());
        vibrate = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // The helper gets the application context, while AdHandler gets the base context.
        playGamesHandler = new PlayGamesHandler(getContextOfApplication(), getGameHelper(), getApiClient(), this);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        density = metrics.densityDpi;

        // Stores the size in landscape order regardless of the current rotation; a portrait
        // 800x1280 display still gives screenWidth 1280 and screenHeight 800.
        if(size.x >size.y){
            screenWidth = size.x;
            screenHeight = size.y;
        }else{
            screenWidth = size.y;
            screenHeight = size.x;
        }

        return new LoadingScreen(this);
    }


    /**
     * Forwards the press to the current screen and skips the superclass call, so the activity is
     * not closed by default.
     */
    @Override
    public void onBackPressed() {

        getCurrentScreen().backButton();
    }

    public static Context getContextOfApplication()
    {
        return contextOfApplication;
    }


    /**
     * Rereads only the four arcade scores, using the cached key strings; the survival score and
     * unlock flags keep their values.
     */
    public static void setValues(){
        arcadeHighScoreEasy = sharedPrefs.getInt(arcadeHSEasy, defaultValue);
        arcadeHighScoreNormal = sharedPrefs.getInt(arcadeHS, defaultValue);
        arcadeHighScoreHard = sharedPrefs.getInt(arcadeHSHard, defaultValue);
        arcadeHighScoreInsane = sharedPrefs.getInt(arcadeHSInsane, defaultValue);

    }
    public static Context getContextOfActivity(){return contextOfActivity;}

    /**
     * Marks the session as signed in and points Play Games popups at renderView, so they draw over
     * the game view.
     */
    @Override
    public void onSignInSucceeded() {
        signedIn = true;
        signInCount++;
        Games.setViewForPopups(super.getApiClient(), renderView);

    }

    /**
     * A failed sign-in is ignored; signedIn keeps its previous value.
     */
    @Override
    public void onSignInFailed() {
    }



}
