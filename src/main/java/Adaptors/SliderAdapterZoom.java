/*
 * Supplies a ViewPager with one ImageView per URL in the list given to setImageResource, building
 * each page when the pager asks for it and removing it when the pager drops it. The page view
 * itself is the pager's key object, which is why isViewFromObject compares by identity.
 */
package Adaptors;

import UI.LoadImage;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pribevik.pribevik.R;

import java.util.ArrayList;

/**
 * Pages of the zoom dialog, one image URL a page.
 */
public class SliderAdapterZoom extends PagerAdapter {

    private final Context context;
    /**
     * Starts empty, so getCount returns 0 before setImageResource is called; the setter keeps the
     * caller's list itself, not a copy.
     */
    private ArrayList<String> arrImages = new ArrayList<>();

    public SliderAdapterZoom(Context context) {
        this.context = context;
    }

    public void setImageResource(ArrayList<String> arrImages) {
        this.arrImages = arrImages;
    }

    @Override
    public int getCount() {
        return arrImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        LoadImage loadImage = new LoadImage();
        loadImage.loadImage(context, imageView, arrImages.get(position), R.mipmap.ic_launcher);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
