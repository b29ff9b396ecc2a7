/*
 * Holds the image view of one gallery grid cell.
 */
package Adaptors;

import android.widget.ImageView;

public class GridViewHolder {
    public ImageView ivGallaryItem;
}
