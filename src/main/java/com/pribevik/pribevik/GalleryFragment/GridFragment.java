/*
 * Reads the saved image list from user preferences and turns it back into URLs for a grid. On a
 * tap it records the tapped index in NewGalleryActivity.currentPosition and then swaps in
 * ImagePagerFragment, which opens at that index. The back stack entry lets Back return to the
 * grid.
 */
package com.pribevik.pribevik.GalleryFragment;

import Adaptors.GridViewAdapter;

import Interface.CustomButtonListener;

import Manager.UserPreferenceManager;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.pribevik.pribevik.NewGalleryActivity;
import com.pribevik.pribevik.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Grid of the image URLs stored under "GetImages"; a tapped image opens the pager at it.
 */
public class GridFragment extends Fragment implements CustomButtonListener {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grid, container, false);
        // The stored value is a list rendered as "[a, b, c]"
        String img = new UserPreferenceManager(getContext()).getSharedPreference("GetImages", "[]");
        GridViewAdapter gridViewAdapter = new GridViewAdapter(getContext(), this);
        // The regex strips one leading "[" and one trailing "]", and ", " then separates the
        // entries: "[a, b]" gives a and b, while the default "[]" gives a single empty string.
        gridViewAdapter.arr = new ArrayList<>(Arrays.asList(img.replaceAll("^\\[|]$", "").split(", ")));
        ((GridView) view.findViewById(R.id.grid_view)).setAdapter(gridViewAdapter);
        return view;
    }

    @Override
    public void onButtonClickListener(int action, int position) {
        // Must be set before the transaction, because ImagePagerFragment reads this static field
        // when it builds its view.
        NewGalleryActivity.currentPosition = position;
        getFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new ImagePagerFragment(), ImagePagerFragment.class.getSimpleName())
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onButtonClickListener(int action, int position, EditText editText) {

    }
}
