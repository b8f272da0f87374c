package com.dranonor.suratwaqiah;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The home screen's Start and Resume open the reading screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static ActivityController<Start> open(MainActivity main, int button) {
        main.findViewById(button).performClick();
        return Robolectric.buildActivity(Start.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /** The resource id of the image on the page that the pager shows. */
    private static int shownPage(Start start) {
        for (Fragment f : start.getSupportFragmentManager().getFragments()) {
            MyFragment page = (MyFragment) f;
            if (page.getCurrentIndex() == start.viewPager.getCurrentItem()) {
                ImageView iv = page.getView().findViewById(R.id.iv);
                return shadowOf(iv.getDrawable()).getCreatedFromResId();
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void startOpensAtTheFirstPage() {
        Start start = open(LaunchTest.launch(), R.id.btStart).get();
        assertEquals(R.drawable.pg1, shownPage(start));
    }

    @Test
    public void recreatedPagesShowTheirOwnImages() {
        ActivityController<Start> reading = open(LaunchTest.launch(), R.id.btStart);
        reading.get().viewPager.setCurrentItem(5);
        reading.recreate();
        assertEquals(R.drawable.pg4, shownPage(reading.get()));
    }

    @Test
    public void resumeOpensAtThePageLastRead() {
        MainActivity main = LaunchTest.launch();
        ActivityController<Start> reading = open(main, R.id.btStart);
        reading.get().viewPager.setCurrentItem(5);
        reading.pause().stop().destroy();

        assertEquals(R.drawable.pg4, shownPage(open(main, R.id.btResume).get()));
    }
}
