/*
 * Reads and writes the game's saved progress in a private SharedPreferences file named by a string
 * resource, copying values between that file and static fields of BurpGame. Each save method
 * writes one group of values and commits at once. loadScores and loadSprites pull values back into
 * BurpGame, using 0 or false for any key that has never been saved.
 */
package com.dalravio.steven.dalravio.burpgame;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
    Context context = null;
    SharedPreferences sharedPrefs;

    /**
     * BurpGame's application context must already be available, since the preferences file is
     * opened here.
     */
    public PrefManager() {
        context = BurpGame.getContextOfApplication();
        sharedPrefs = context.getSharedPreferences(
                context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);



    }

    /**
     * Writes score as given and replaces any earlier value, so the caller decides whether it is a
     * new best. A level outside 0 to 3 commits an empty edit.
     */
    public void saveArcadeHS(int score, int level) {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        switch (level) {
            case 0:
                editor.putInt(BurpGame.arcadeHSEasy,score);
                break;
            case 1:
                editor.putInt(BurpGame.arcadeHS,score);
                break;
            case 2:
                editor.putInt(BurpGame.arcadeHSHard,score);
                break;
            case 3:
                editor.putInt(BurpGame.arcadeHSInsane,score);
                break;
        }
        // commit writes synchronously, so the value is stored before the method returns.
        editor.commit();

    }

    public void saveUnlockStatus() {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putBoolean(   context.getString(R.string.monkey_unlocked),BurpGame.monkeyUnlocked);
        editor.putBoolean(   context.getString(R.string.robodoge_unlocked),BurpGame.robodogeUnlocked);
        editor.putBoolean(   context.getString(R.string.butt_unlocked),BurpGame.buttUnlocked);
        editor.commit();
    }
    public void saveSurvivalHS(float score) {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putFloat(BurpGame.survivalHS,score);
        editor.commit();
    }

    public void loadScores() {

        BurpGame.arcadeHighScoreNormal = sharedPrefs.getInt(context.getString(R.string.arcade_high_score),0);
        BurpGame.arcadeHighScoreEasy = sharedPrefs.getInt(context.getString(R.string.arcade_high_score_easy),0);
        BurpGame.arcadeHighScoreHard = sharedPrefs.getInt(context.getString(R.string.arcade_high_score_hard),0);
        BurpGame.arcadeHighScoreInsane = sharedPrefs.getInt(context.getString(R.string.arcade_high_score_insane),0);
        BurpGame.survivalHighScore = sharedPrefs.getFloat(context.getString(R.string.survival_high_score),0);
    }


    public void loadSprites() {
            BurpGame.monkeyUnlocked = sharedPrefs.getBoolean(context.getString(R.string.monkey_unlocked),false);
            BurpGame.robodogeUnlocked = sharedPrefs.getBoolean(context.getString(R.string.robodoge_unlocked),false);
            BurpGame.buttUnlocked = sharedPrefs.getBoolean(context.getString(R.string.butt_unlocked),false);
    }
}
