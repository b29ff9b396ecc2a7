package com.pribevik.pribevik.Adapter;

import Manager.UserPreferenceManager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pribevik.pribevik.GalleryFragment.ImageFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One page per stored image URL. Off-screen pages may be destroyed, keeping only their saved
 * state.
 */
public class ImagePagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<String> imageUrls;
    private UserPreferenceManager userPreferenceManager;

    public ImagePagerAdapter(Fragment fragment) {
        // Uses the child manager because the pager lives inside a fragment.
        super(fragment.getChildFragmentManager());
        userPreferenceManager = new UserPreferenceManager(fragment.getContext());
        // The stored value is a list rendered as "[a, b, c]"; strip the brackets before splitting
        String img = userPreferenceManager.getSharedPreference("GetImages", null);
        // Example: "[a, b]" becomes "a, b", giving two pages. "[]" still gives one page with an
        // empty URL, because splitting "" returns one element.
        img = img.replaceAll("^\\[|]$", "");
        imageUrls = new ArrayList<>(Arrays.asList(img.split(", ")));

    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Fragment getItem(int position) {
        return ImageFragment.newInstance(imageUrls.get(position));
    }

}
