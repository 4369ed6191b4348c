package com.norlevo.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.norlevo.constants.GlobalInstance;
import com.norlevo.fragment.BaseMainFragment;
import com.norlevo.fragment.FragDetailInfo;
import com.norlevo.fragment.FragDetailListMovie;

/**
 * Two fixed pages: position 0 is the info fragment and 1 the movie list, both built once in the
 * constructor so the same instances are returned on every getItem call. A recreated screen gets
 * back the fragments that the manager kept, and the list page's one is used from then on.
 */
public class AtDetailPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
    private int countItem = 2;
    private FragDetailInfo detailFragment;
    private FragDetailListMovie listMovieFragment;

    public AtDetailPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        detailFragment = new FragDetailInfo();
        listMovieFragment = new FragDetailListMovie();
    }

    @Override
    public Fragment getItem(int position) {
        BaseMainFragment mFragment = null;
        switch (position) {
            case 0:
                mFragment = detailFragment;
                break;
            case 1:
                mFragment = listMovieFragment;
                break;
            default:
                break;
        }

        return mFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        if (position == 1) {
            listMovieFragment = (FragDetailListMovie) fragment;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "hello";
    }

    @Override
    public int getCount() {
        // Trailers only show the info page
        return GlobalInstance.getInstance().isTrailer ? 1 : countItem;
    }

    public void setCountItem(int i) {
        this.countItem = i;
    }

    @Override
    public int getIconResId(int index) {
        return 0;
    }

    /**
     * Forwards to the list fragment, so it works even before that page has been shown.
     */
    public void clickPlayMovie() {
        listMovieFragment.clickPlayMovie();
    }
}
