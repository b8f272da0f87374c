package com.dranonor.suratwaqiah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Quran, Audio and Urdu open the other app, or its install screen. */
@RunWith(RobolectricTestRunner.class)
public class InstallScreensTest {

    private static final int[] BUTTONS = {R.id.btQuran, R.id.btAudio, R.id.btUrdu};
    private static final List<Class<? extends InstallScreen>> SCREENS =
            List.of(QuranInstall.class, AudioInstall.class, UrduInstall.class);

    private static String[] packages(MainActivity main) {
        return new String[] {"com.dranonor.qurankareem", main.getString(R.string.appAudio),
                main.getString(R.string.appUrdu)};
    }

    @Test
    public void missingAppOpensInstallScreenWithStoreButtonAndBackToHome() {
        for (int i = 0; i < BUTTONS.length; i++) {
            MainActivity main = LaunchTest.launch();
            main.findViewById(BUTTONS[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(SCREENS.get(i).getName(), next.getComponent().getClassName());
            assertTrue(main.isFinishing());

            InstallScreen screen = Robolectric.buildActivity(SCREENS.get(i), next).setup().get();
            screen.findViewById(R.id.btInstall).performClick();
            Intent store = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=" + packages(main)[i],
                    store.getDataString());
            screen.onBackPressed();
            assertEquals(MainActivity.class.getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void installedAppIsLaunched() {
        MainActivity main = LaunchTest.launch();
        PackageManager pm = main.getPackageManager();
        for (int i = 0; i < BUTTONS.length; i++) {
            ComponentName app = new ComponentName(packages(main)[i], packages(main)[i] + ".Home");
            shadowOf(pm).addActivityIfNotPresent(app);
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(pm).addIntentFilterForActivity(app, launcher);

            main.findViewById(BUTTONS[i]).performClick();
            assertEquals(app, shadowOf(main).getNextStartedActivity().getComponent());
        }
    }
}
