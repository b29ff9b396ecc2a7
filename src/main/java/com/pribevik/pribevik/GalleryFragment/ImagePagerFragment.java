/*
 * Inflates a ViewPager as the whole fragment view, fills it through ImagePagerAdapter and moves it
 * to the index that GridFragment stored in the shared static field before opening this fragment.
 */
package com.pribevik.pribevik.GalleryFragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribevik.pribevik.Adapter.ImagePagerAdapter;
import com.pribevik.pribevik.NewGalleryActivity;
import com.pribevik.pribevik.R;

/**
 * Pager over the stored images, opened at NewGalleryActivity.currentPosition.
 */
public class ImagePagerFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewPager viewPager = (ViewPager) inflater.inflate(R.layout.fragment_pager, container, false);
        viewPager.setAdapter(new ImagePagerAdapter(this));
        // Set after the adapter, since ViewPager needs its page count to honour the index.
        viewPager.setCurrentItem(NewGalleryActivity.currentPosition);
        return viewPager;
    }
}
