/*
 * Home screen: onClick routes each button to a reading screen, another app or its install page, a
 * video, sharing, or the ad-removal purchase. A Play Billing client connects on creation and
 * queries owned purchases. An ad-removal purchase sets the ad-free flag and is then consumed,
 * after which queryPrefPurchases shows or hides the banner and upgrade button from the stored
 * flag. The video button shows an interstitial first when one is loaded, and the ad's close
 * handler opens the video. Back shows the inherited interstitial and then an exit dialog whose
 * buttons also land in onClick.
 */
package com.dranonor.suratwaqiah;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener,PurchasesUpdatedListener {

    Button btnUrdu,btnStart,btnUpgrade,btnQuran,btnAudio,btnResume,btnAlarm,btnContact, btnFazilat,btnVideo,btnApps,btnShare,btnRate,btnYes,btnNo;
    private AdView adView;
    private static final String TAG = "InAppBilling";
    AlertDialog.Builder dialog;
    AlertDialog alert,searchHistoryAlert;
    /**
     * Product ID matched against each returned purchase's SKU and passed to launchBillingFlow.
     */
    static final String ITEM_SKU_ADREMOVAL = "suratwaqiah.ad_removal";
    private BillingClient mBillingClient;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    private String mAdRemovalPrice;
    /**
     * Separate from BaseActivity's interstitial: this one gates the video button, while that one
     * is shown on Back.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.activity_main, null);
        // Keeps the display on while this screen's view is showing.
        view.setKeepScreenOn(true);
        setContentView(view);

        // Initialize Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        MobileAds.setAppMuted(true);
        // Starts loading the video-gating interstitial now, so it may be ready by the time the
        // video button is tapped.
        loadInterstitialAd();

        btnResume = findViewById(R.id.btResume);
        btnResume.setOnClickListener(this);

        btnStart = findViewById(R.id.btStart);
        btnStart.setOnClickListener(this);

        btnShare = findViewById(R.id.btShare);
        btnShare.setOnClickListener(this);

        btnApps = findViewById(R.id.btApps);
        btnApps.setOnClickListener(this);

        btnAudio = findViewById(R.id.btAudio);
        btnAudio.setOnClickListener(this);

        btnUrdu = findViewById(R.id.btUrdu);
        btnUrdu.setOnClickListener(this);

        btnAlarm = findViewById(R.id.btAlarm);
        btnAlarm.setOnClickListener(this);

        btnQuran = findViewById(R.id.btQuran);
        btnQuran.setOnClickListener(this);

        btnUpgrade = findViewById(R.id.btnUpgrade);
        btnUpgrade.setOnClickListener(this);

        btnVideo = findViewById(R.id.btVideo);
        btnVideo.setOnClickListener(this);

        // Set up the billing client to be notified of in-app purchases
        mBillingClient = BillingClient.newBuilder(this).setListener(this).build();

        // Connection is asynchronous; once setup reports OK, owned purchases are queried.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@BillingClient.BillingResponse int billingResponseCode) {
                if (billingResponseCode == BillingClient.BillingResponse.OK) {
                    // The billing client is ready. You can query purchases here.
                    queryPurchases();
                }
            }

            // Reconnects at once by passing this same listener, so a successful reconnection
            // queries purchases again.
            @Override
            public void onBillingServiceDisconnected() {
                // Try to restart the connection on the next request to
                // Google Play by calling the startConnection() method.
                mBillingClient.startConnection(this);
            }
        });
        // Also runs straight away without waiting for setup; the listener runs it again when the
        // client is ready.
        queryPurchases();
    }

    /**
     * Applies the stored ad-free flag to the UI. With ads, a banner is added and the upgrade
     * button is shown. Without ads, the button is disabled and removed from the layout.
     */
    public void queryPrefPurchases(){
        if (!isAdFree()) {
            showBannerAds();
            btnUpgrade.setEnabled(true);
            btnUpgrade.setVisibility(View.VISIBLE);
        }else{
            btnUpgrade.setEnabled(false);
            btnUpgrade.setVisibility(View.GONE);
        }
    }

    /**
     * An interstitial shows only once per load. Whenever it is closed the listener opens the
     * video, so code that shows it in onClick must not also call openVideo.
     */
    private void loadInterstitialAd(){
        // Prepare the Interstitial Ad
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(getString(R.string.admob_id));

        // Load Interstitial Ad
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener(){

            @Override
            public void onAdClosed() {
                // Open the video once the ad is closed.
                super.onAdClosed();
                openVideo();
            }
        });
    }

    /**
     * Opens the recitation video.
     */
    private void openVideo() {
        // getLaunchIntentForPackage returns null when the YouTube app is absent. In that case the
        // same URL goes out as a plain VIEW intent for any handler, such as a browser.
        if (getPackageManager().
                getLaunchIntentForPackage("com.google.android.youtube") != null) {
            // youtube is installed on the device.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://www.youtube.com/watch?v=kXvglck57F4"));
            // setPackage pins the intent to the YouTube app instead of letting the system choose.
            intent.setPackage("com.google.android.youtube");
            startActivity(intent);

        }else{
            Uri uri = Uri.parse("https://www.youtube.com/watch?v=kXvglck57F4");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }
    /**
     * Each call creates a new AdView, sized by getAdSize, and adds it to the adViewContainer
     * frame.
     */
    public void showBannerAds(){

        //Banner Ads Code
        FrameLayout adContainerView = findViewById(R.id.adViewContainer);
        // Create an AdView and set the ad unit ID on it.
        AdView adView = new AdView(this);
        adView.setAdSize(getAdSize());
        adView.setAdUnitId(getString(R.string.admob_banner_ad_id));
        adContainerView.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load the adView with the ad request.
        adView.loadAd(adRequest);
    }
    /**
     * Ad width is the screen width in density-independent pixels. For example, 1080 pixels at
     * density 2.75 gives 392.7, which is truncated to 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        // The anchored adaptive size keeps that width and picks a height suited to the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Query owned in-app purchases and apply the ad removal.
     */
    private void queryPurchases() {
        // Synchronous call returning the in-app items the client reports as owned.
        Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (purchasesResult != null) {
            List<Purchase> purchases = purchasesResult.getPurchasesList();
            // A null list falls back to the stored flag. An empty list changes nothing, leaving
            // the banner and upgrade button as the layout defines them.
            if(purchases == null) {
                queryPrefPurchases();
            }else if(!purchases.isEmpty()) {
                for (Purchase purchase : purchases) {
                    // Only the ad-removal SKU is acted on; any other owned item is ignored.
                    if (purchase.getSku().equals(ITEM_SKU_ADREMOVAL)) {
                        updatePurchase(purchase);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

        // Also serves btnYes, btnNo and btnRate from the exit dialog, which register this same
        // listener in showExitDialog.
        switch (v.getId()) {
            case R.id.btResume:
                prefs = getSharedPreferences(
                        getString(R.string.app_sharedpref), MODE_PRIVATE);
                edit = prefs.edit();
                // This button and the Start button open the same Start activity; only the
                // activityname value written here tells them apart.
                edit.putString("activityname", "Resume");
                edit.apply();
                Intent i = new Intent(this, Start.class);
                startActivity(i);

                break;

            case R.id.btStart:
                prefs = getSharedPreferences(
                        getString(R.string.app_sharedpref), MODE_PRIVATE);
                edit = prefs.edit();
                edit.putString("activityname", "Start");
                edit.apply();
                Intent j = new Intent(this, Start.class);
                startActivity(j);

                break;
            case R.id.btQuran:
                // Opens the companion app when it is installed, otherwise its install screen;
                // either way this activity finishes.
                Intent quran = getPackageManager().getLaunchIntentForPackage("com.dranonor.qurankareem");
                Intent installQuran = new Intent(this, QuranInstall.class);
                if (quran != null) {
                    startActivity(quran);
                } else {
                    startActivity(installQuran);
                }
                finish();
                break;
            case R.id.btAudio:
                Intent audio = getPackageManager().getLaunchIntentForPackage(getString(R.string.appAudio));
                Intent installAudio = new Intent(this, AudioInstall.class);
                if (audio != null) {
                    // NEW_TASK starts the other app in its own task rather than on top of this
                    // one.
                    audio.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(audio);
                } else {
                    startActivity(installAudio);
                }
                finish();
                break;
            case R.id.btUrdu:
                // Same pattern as the audio button, with the package name taken from the appUrdu
                // string resource.
                Intent urdu = getPackageManager().getLaunchIntentForPackage(getString(R.string.appUrdu));
                Intent installUrdu = new Intent(this, UrduInstall.class);
                if (urdu != null) {
                    urdu.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(urdu);
                } else {
                    startActivity(installUrdu);
                }
                finish();
                break;
            case R.id.btAlarm:
                // Opens the reminder screen and finishes this one, so Back from there does not
                // return here.
                Intent i2 = new Intent(this, SetReminder.class);
                startActivity(i2);

                finish();
                break;


            case R.id.btShare:
                Intent shareintent = new Intent(Intent.ACTION_SEND);
                shareintent.setType("text/plain");
                shareintent.putExtra(Intent.EXTRA_SUBJECT, "Surah Waqiah");
                shareintent.putExtra(Intent.EXTRA_TEXT, "*Surah Waqiah* \n" +
                        "Please download by clicking this link:\n "+
                        "https://play.google.com/store/apps/details?id=com.dranonor.suratwaqiah");
                // createChooser always shows the share picker rather than using a remembered
                // default app.
                startActivity(Intent.createChooser(shareintent, "Share via"));
                break;
            case R.id.btApps:
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper");
                Intent apps = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(apps);

                break;
            case R.id.btVideo:
                // The interstitial's close handler opens the video after the ad.
                if (mInterstitialAd.isLoaded() && !isAdFree()) {
                    mInterstitialAd.show();
                } else {
                    // Without a loaded ad, or for ad-free users, the video opens directly.
                    openVideo();
                }
                break;
            case R.id.btnUpgrade:
                // Launches the purchase UI for the ad-removal item; the outcome arrives
                // asynchronously in onPurchasesUpdated.
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSku(ITEM_SKU_ADREMOVAL)
                        .setType(BillingClient.SkuType.INAPP)
                        .build();
                mBillingClient.launchBillingFlow(this, flowParams);
                break;
            case R.id.btnYes:
                // Exit from the dialog: the task goes to the background and this activity is
                // finished.
                moveTaskToBack(true);
                finish();
                break;
            case R.id.btnNo:

                // alert is set by showExitDialog, which must have run before this button exists.
                alert.cancel();
                break;

            case R.id.btnRate:

                // Reuses the uri variable declared in the btApps case, since all cases of one
                // switch share a scope.
                uri = Uri.parse("https://play.google.com/store/apps/details?id="
                        + "com.dranonor.suratwaqiah");
                Intent rate = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(rate);

                break;
        }
    }
    /**
     * Builds a fresh dialog from the custom_dialog layout on each call and stores it in alert, so
     * btnNo cancels the most recent one.
     */
    public void showExitDialog() {
        alert = new AlertDialog.Builder(this).create();
        LayoutInflater factory = getLayoutInflater();

        final View dialogView = factory.inflate(R.layout.custom_dialog, null);
        alert.setView(dialogView);
        alert.setCancelable(true);

        btnYes = dialogView.findViewById(R.id.btnYes);
        btnYes.setOnClickListener(this);
        btnNo = dialogView.findViewById(R.id.btnNo);
        btnNo.setOnClickListener(this);
        btnRate = dialogView.findViewById(R.id.btnRate);
        btnRate.setOnClickListener(this);

        alert.show();
    }
    @Override
    public void onBackPressed() {

        // super shows BaseActivity's interstitial when it is loaded and ads are on, and then the
        // exit dialog opens; Back itself never finishes the activity.
        super.onBackPressed();
        showExitDialog();
    }
    @Override
    protected void onStart() {
        super.onStart();
        Log.e("tracer", "in start");
    }
    @Override
    protected void onStop() {

        super.onStop();
        Log.e("tracer", "in stop");
    }

    @Override
    public void onPurchasesUpdated(@BillingClient.BillingResponse int responseCode, List<Purchase> purchases) {
        // The success toast shows whenever the result is OK with a list, even if no item in it is
        // the ad-removal SKU.
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getSku().equals(ITEM_SKU_ADREMOVAL)) {
                    updatePurchase(purchase);
                }
            }
            Toast.makeText(this, "In-App purchase completed successfully.", Toast.LENGTH_LONG).show();
            Log.d(TAG, "Purchase successful" + responseCode);
        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
            Toast.makeText(this,"User cancelled the In-App purchase.",Toast.LENGTH_LONG).show();
            Log.d(TAG, "User canceled" + responseCode);
        } else if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
            // An already-owned item is not consumed here; the flag is set and the UI refreshed
            // directly.
            setAdFree(true);
            queryPrefPurchases();
            Toast.makeText(this,"You are already a Pro user.",Toast.LENGTH_LONG).show();
            Log.d(TAG, "Already purchased" + responseCode);
        } else {
            // Any other response, including OK with a null list, ends up here.
            Toast.makeText(this,"Error. Please try again.",Toast.LENGTH_LONG).show();
            Log.d(TAG, "Other error" + responseCode);
        }
    }
    /**
     * Sets the flag before consuming, so it holds even before the consume response arrives.
     */
    private void updatePurchase(Purchase purchase) {
        setAdFree(true);
        consumedUsage(purchase);
    }
    /**
     * Consuming the item lets it be bought again and removes it from owned-purchase queries, so
     * afterwards the ad-free state lives only in the stored flag. On failure the flag is cleared;
     * in both cases the UI is refreshed from it.
     */
    private void consumedUsage(Purchase purchase) {

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(@BillingClient.BillingResponse int responseCode, String purchaseToken) {
                if (responseCode != BillingClient.BillingResponse.OK) {
                    // Failed to consume the purchased item
                    setAdFree(false);
                }
                queryPrefPurchases();
            }
        };

        mBillingClient.consumeAsync(purchase.getPurchaseToken(), listener);
    }



}
