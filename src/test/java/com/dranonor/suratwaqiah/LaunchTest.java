package com.dranonor.suratwaqiah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher runs through the splash to the home screen. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Starts the launcher as Android does and returns the home screen it opens. */
    static MainActivity launch() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashScreen.SPLASH_MILLIS));
        assertTrue(splash.isFinishing());
        Intent home = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, home).setup().get();
    }

    @Test
    public void splashOpensHomeWithBannerAndUpgrade() {
        MainActivity main = launch();

        for (int id : new int[] {R.id.btResume, R.id.btStart, R.id.btQuran, R.id.btAudio, R.id.btUrdu,
                R.id.btAlarm, R.id.btShare, R.id.btApps}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        FrameLayout ads = main.findViewById(R.id.adViewContainer);
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnUpgrade).getVisibility());
    }
}
