/*
 * Shows one image from a URL, loaded by Glide, as a page of the image pager. newInstance stores
 * the URL in the fragment's argument Bundle and onCreateView reads it back, so the URL is still
 * there if the fragment is recreated. Build it through newInstance rather than the bare
 * constructor, because onCreateView calls getArguments() without a null check.
 */
package com.pribevik.pribevik.GalleryFragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pribevik.pribevik.R;

public class ImageFragment extends Fragment {

    private static final String KEY_IMAGE_URL = "key.imageRes";

    public static ImageFragment newInstance(String img_url) {
        ImageFragment fragment = new ImageFragment();
        Bundle argument = new Bundle();
        argument.putString(KEY_IMAGE_URL, img_url);
        fragment.setArguments(argument);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        String imageUrl = getArguments().getString(KEY_IMAGE_URL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, the image view's transition name is set to its URL so a
            // shared-element transition can match it by name. String.valueOf turns a null URL into
            // the text "null".
            view.findViewById(R.id.image).setTransitionName(String.valueOf(imageUrl));
        }
        Log.e("imagess", String.valueOf(imageUrl));
        Glide.with(this).load(imageUrl).into((ImageView) view.findViewById(R.id.image));
        return view;
    }
}
