/*
 * Wraps one interstitial ad and two store-page links. The constructor builds the ad in a static
 * field and attaches a listener that only logs a successful load or a readable failure reason.
 * loadInterstitial and showInterstitial later act on that shared ad, and both post their work
 * through runOnUiThread. Showing only happens if an earlier load has finished; otherwise it just
 * logs. The rate and upgrade methods open market details pages through the context passed in.
 */
package com.dalravio.steven.dalravio.burpgame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.dalravio.steven.dalravio.framework.Game;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdHandler extends Activity {

    /**
     * The store intents start from this context, while the ad itself is built from
     * BurpGame.contextOfApplication.
     */
    Context context;

    Game myGame;

    private static final String LOG_TAG = "InterstitialSample";
    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

    /**
     * Static, so all AdHandler instances share one ad, and each constructor call replaces it.
     */
    public static InterstitialAd interstitialAd;
    private android.widget.Button showButton;

    // Set up Ad
    public AdHandler(Context ctx) {
        this.context = ctx;




        // Create an interstitial ad.
        interstitialAd = new InterstitialAd(BurpGame.contextOfApplication);




        // Set the ad unit ID and an ad listener that logs load results.
        interstitialAd.setAdUnitId(AD_UNIT_ID);
        // The listener only logs. Nothing here retries a failed load or shows the ad when it
        // arrives, so a separate showInterstitial call is needed.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(LOG_TAG, "onAdLoaded");

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                String message = String.format("onAdFailedToLoad (%s)",
                        getErrorReason(errorCode));

                Log.d(LOG_TAG, message);
            }
        });





    }

    public void setGame(Game g){myGame = g;}


    /**
     * The view argument is not read. The request is built on the calling thread, and only loadAd
     * is posted to the UI thread; its result comes back through the constructor's listener.
     */
    public void loadInterstitial(View view) {


        // Create an ad request.
        final AdRequest adRequest = new AdRequest.Builder().build();

        // Run UI-related code on the UI thread.
        Runnable r = new Runnable() {

            public void run() {
                interstitialAd.loadAd(adRequest);
            }

        };

        this.runOnUiThread(r);
    }

    public void showInterstitial(View view) {
        Runnable r = new Runnable() {
            public void run() {
                // The isLoaded check runs inside the posted runnable, so the check and show happen
                // together on the UI thread.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d(LOG_TAG, "Interstitial ad was not ready to be shown.");
                }
            }
        };

        this.runOnUiThread(r);
    }

    public void startRateIntent () {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Starting an activity from a plain Context requires NEW_TASK, and the stored field is
        // typed only as Context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("market://details?id=com.example.burpgame"));
        context.startActivity(intent);
    }

    public void startUpgradeIntent () {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("market://details?id=com.example.burpgameplus"));
        context.startActivity(intent);
    }


    /** Gets a string error reason from an error code. */
    private String getErrorReason(int errorCode) {
        // Maps the four AdRequest error constants to text; any other code returns the initial
        // empty string.
        String errorReason = "";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        return errorReason;
    }

}
