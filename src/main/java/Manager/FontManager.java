/*
 * Loads a Typeface from a font file path given relative to the app's assets root.
 */
package Manager;

import android.content.Context;
import android.graphics.Typeface;

public class FontManager {

    /*
    Reads the typeface of an asset font file
    */
    public static Typeface getTypeface(Context context, String font) {

        return Typeface.createFromAsset(context.getAssets(), font);
    }
}
