package com.dranonor.suratwaqiah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen: share, more apps, ad removal, the exit dialog and the video. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private static final String VIDEO = "https://www.youtube.com/watch?v=kXvglck57F4";

    @After
    public void takeAwayTestPurchase() {
        BillingClient.setTestPurchase(null, false);
    }

    private static Intent click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void shareOffersTheAppLink() {
        Intent chooser = click(LaunchTest.launch(), R.id.btShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.dranonor.suratwaqiah"));
    }

    @Test
    public void moreAppsOpensTheDeveloperPage() {
        Intent apps = click(LaunchTest.launch(), R.id.btApps);
        assertEquals(Intent.ACTION_VIEW, apps.getAction());
        assertTrue(apps.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
    }

    @Test
    public void unpaidAndAlreadyOwnedAnswers() {
        MainActivity main = LaunchTest.launch();
        click(main, R.id.btnUpgrade);
        assertEquals("User cancelled the In-App purchase.", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isAdFree());
        assertEquals(View.VISIBLE, main.btnUpgrade.getVisibility());

        BillingClient.setTestPurchase(new Purchase(MainActivity.ITEM_SKU_ADREMOVAL, "owned"), true);
        click(main, R.id.btnUpgrade);
        assertEquals("You are already a Pro user.", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isAdFree());
        assertEquals(View.GONE, main.btnUpgrade.getVisibility());
    }

    @Test
    public void purchaseRemovesAdsNowAndOnTheNextLaunch() {
        MainActivity main = LaunchTest.launch();
        BillingClient.setTestPurchase(new Purchase(MainActivity.ITEM_SKU_ADREMOVAL, "bought"), false);
        click(main, R.id.btnUpgrade);
        assertEquals("In-App purchase completed successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isAdFree());
        assertEquals(View.GONE, main.btnUpgrade.getVisibility());

        MainActivity next = LaunchTest.launch();
        assertEquals(0, ((FrameLayout) next.findViewById(R.id.adViewContainer)).getChildCount());
        assertEquals(View.GONE, next.btnUpgrade.getVisibility());
    }

    @Test
    public void backShowsInterstitialThenExitDialog() {
        MainActivity main = LaunchTest.launch();
        assertTrue(main.interstitial.isLoaded());
        main.onBackPressed();
        assertFalse(main.interstitial.isLoaded());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.btnRate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.dranonor.suratwaqiah",
                shadowOf(main).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.btnYes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void videoOpensAfterTheAdInYouTubeWhenInstalled() {
        MainActivity main = LaunchTest.launch();
        Intent video = click(main, R.id.btVideo);
        assertFalse(main.mInterstitialAd.isLoaded());
        assertEquals(VIDEO, video.getDataString());
        assertEquals(null, video.getPackage());

        ComponentName youtube = new ComponentName("com.google.android.youtube", "com.google.android.youtube.Home");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(youtube);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(youtube, launcher);
        video = click(main, R.id.btVideo);
        assertEquals(VIDEO, video.getDataString());
        assertEquals("com.google.android.youtube", video.getPackage());
    }
}
