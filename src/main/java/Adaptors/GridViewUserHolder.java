/*
 * Holds the name, mobile and photo views of one user grid cell.
 */
package Adaptors;

import android.widget.ImageView;
import android.widget.TextView;

public class GridViewUserHolder {
    public TextView tvUser;
    public TextView tvMobile;
    public ImageView ivUser;
}
