/*
 * Supplies a fixed nine pages, each a new MyFragment given its position as its index. Titles count
 * from one, so position 0 becomes Page #1.
 */
package com.dranonor.suratwaqiah;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter{

    /**
     * Must agree with the nine indexes, 0 to 8, that MyFragment maps to images.
     */
    final int PAGE_COUNT=9;

    public MyFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        MyFragment mf=new MyFragment();
        mf.setCurrentIndex(i);
        return mf;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "Page #" + (position + 1);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
