/*
 * Supplies a grid with image rows built from a list of image paths or URLs, reusing recycled views
 * through a tag-held holder. Taps on an image report the gallery-image code and the position to an
 * optional listener. Set arr before the grid asks for its count.
 */
package Adaptors;

import Interface.Constants;
import Interface.CustomButtonListener;

import UI.LoadImage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pribevik.pribevik.R;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter{

    private final Context context;
    private CustomButtonListener customButtonListener;
    public ArrayList<String> arr;
    public GridViewAdapter(Context con,CustomButtonListener customButtonListener) {
       context=con;
       this.customButtonListener=customButtonListener;
    }

    @Override
    public int getCount() {
        // Reads arr directly, so arr must be assigned before the adapter is attached.
        return arr.size();
    }

    @Override
    public String getItem(int i) {
        return arr.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0, so the ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        GridViewHolder holder;
        String image=arr.get(position);
        // A fresh view is inflated only when no recycled view is offered; the holder is stored as
        // the tag so later reuse can skip the lookup.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_gallary, parent, false);
            holder = new GridViewHolder();
            holder.ivGallaryItem = view.findViewById(R.id.ivGallaryItem);

            view.setTag(holder);
        }
        else {
            view = convertView;
            holder = (GridViewHolder) view.getTag();
        }

        // The image is reloaded on each call, because a recycled view may still show the image of
        // an earlier position.
        LoadImage loadImage = new LoadImage();
        loadImage.loadImage(context, holder.ivGallaryItem, image, R.mipmap.ic_launcher);

        // The listener is set again on every bind so that a recycled view reports its current
        // position.
        holder.ivGallaryItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(customButtonListener!=null) {
                    customButtonListener.onButtonClickListener(Constants.BCL_GALLARY_IMAGE, position);
                }
            }
        });

        return view;
    }

}
