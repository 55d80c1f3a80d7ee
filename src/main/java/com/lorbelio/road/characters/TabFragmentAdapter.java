/*
 * FragmentPagerAdapter backed by two parallel public lists, one of fragments and one of titles.
 * The page count comes only from the fragment list, so each fragment needs a title at the same
 * index, or getPageTitle goes out of bounds.
 */
package com.lorbelio.road.characters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabFragmentAdapter extends FragmentPagerAdapter {

    /**
     * The reference is final but the contents are not; callers fill it before attaching the
     * adapter.
     */
    public final ArrayList<Fragment> fragments=new ArrayList<>();
    public final ArrayList<String> titles=new ArrayList<>();

    public TabFragmentAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The title is looked up by the same position as the fragment.
        return titles.get(position);
    }
}
