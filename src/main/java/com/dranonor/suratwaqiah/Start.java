package com.dranonor.suratwaqiah;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

/**
 * Reading screen: the nine pages in a pager. "Start" opens at the first page, "Resume" at the
 * page showing when the reader last left.
 */
public class Start extends FragmentActivity {

    /** Pages run right to left, so the first page is the last index. */
    static final int FIRST_PAGE = 8;
    ViewPager viewPager;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        prefs = getSharedPreferences(getString(R.string.app_sharedpref), MODE_PRIVATE);
        viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), this));
        if (prefs.getString("activityname", "").equals("Resume")) {
            viewPager.setCurrentItem(prefs.getInt("lastpage", FIRST_PAGE));
        } else {
            viewPager.setCurrentItem(FIRST_PAGE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        prefs.edit().putInt("lastpage", viewPager.getCurrentItem()).apply();
    }
}
