/*
 * Base activity that loads an interstitial ad on creation and keeps an ad-free flag in the app's
 * private shared preferences. On Back it shows the loaded interstitial unless that flag is set.
 * Subclasses read and write the flag through isAdFree and setAdFree.
 */
package com.dranonor.suratwaqiah;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class BaseActivity extends Activity {

    private SharedPreferences mSharedPreferences;
    private AdView adView;
    InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSharedPreferences = getSharedPreferences(
                getString(R.string.app_sharedpref), MODE_PRIVATE);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.admob_id));

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
            }


        });


    }

    public void setAdFree(boolean adFree) {
        // commit writes synchronously, so a following isAdFree call sees the new value.
        mSharedPreferences.edit()
                .putBoolean(getResources().getString(R.string.pref_remove_ads_key), adFree)
                .commit();
    }

    public boolean isAdFree() {
        // Defaults to false, so ads show until a purchase is recorded.
        return mSharedPreferences.getBoolean(getResources().getString(R.string.pref_remove_ads_key), false);
    }

    /**
     * Does not call super, so Back never finishes the activity here; subclasses that want exit
     * behaviour must add it.
     */
    @Override
    public void onBackPressed() {
        if (!isAdFree()) {
            if (interstitial.isLoaded()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        interstitial.show();

                    }
                });

            }
        }
    }

}
