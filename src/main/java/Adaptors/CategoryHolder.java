/*
 * Caches the name, icon and clickable container views of one category row, so binding skips
 * repeated lookups.
 */
package Adaptors;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevik.pribevik.R;

public class CategoryHolder extends RecyclerView.ViewHolder {
    public TextView tv_Category,tv_FontCode;
    public LinearLayout ll_Category;

    /**
     * The lookups run once per inflated row; CategoryAdapter then reuses these references whenever
     * the row is rebound.
     */
    public CategoryHolder(View itemView) {
        super(itemView);

        tv_Category = itemView.findViewById(R.id.tv_Category);
        tv_FontCode = itemView.findViewById(R.id.tv_FontCode);
        ll_Category = itemView.findViewById(R.id.ll_Category);


    }
}
