/*
 * Loads an image string into an ImageView with Glide, playing it as an animated GIF when the text
 * ends in .gif and otherwise showing the placeholder first.
 */
package UI;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class LoadImage {

    public void loadImage(Context context, ImageView imageView, String image, int placeHolder){

        // The image string must contain a dot, or substring throws. For example, "a/b.Gif" gives
        // ".Gif", which matches after upper-casing.
        String extension = image.substring(image.lastIndexOf("."));
        if (extension.trim().toUpperCase().equals(".GIF")) {
            Glide.with(context).load(image).asGif().crossFade().into(imageView);
        } else {
            Glide.with(context).load(image).placeholder(placeHolder).crossFade().into(imageView);
        }
    }

}
