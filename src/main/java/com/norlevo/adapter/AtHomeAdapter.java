/*
 * Supplies the fragments for the home screen's tab pager: position 0 is the home fragment, 1 the
 * hot fragment and 2 a new TemFragment each time, while the caller fixes how many tabs exist.
 */
package com.norlevo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norlevo.fragment.FragHome;
import com.norlevo.fragment.FragHot;
import com.norlevo.fragment.TemFragment;

public class AtHomeAdapter extends FragmentStatePagerAdapter {

    int mNumOfTabs;
    private FragHome fragHome;
    private FragHot fragHot;

    /**
     * NumOfTabs is returned unchanged by getCount, so it decides how many of the positions the
     * pager asks for.
     */
    public AtHomeAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment mFragment = null;
        switch (position) {
            case 0:
                // The state adapter may call getItem again after dropping a page; the home and hot
                // fragments are created on first request and then reused.
                if(fragHome == null) {
                    fragHome = new FragHome();
                }
                mFragment = fragHome;

                break;
            case 1:
                if(fragHot == null) {
                    fragHot = new FragHot();
                }
                mFragment = fragHot;
                break;
            case 2:
                mFragment = new TemFragment();
                break;
            default:
                break;
        }
        return mFragment;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
