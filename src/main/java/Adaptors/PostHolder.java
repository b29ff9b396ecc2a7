/*
 * Caches the views of one post row. These are the shared container, a single-image layout with its
 * title, category and image, and a three-image layout with its title, category and three images.
 */
package Adaptors;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevik.pribevik.R;

public class PostHolder extends RecyclerView.ViewHolder {
    public TextView tv_post_title,tv_Category_three;
    public TextView tv_post_category,tv_post_three_image_title;
    public LinearLayout ll_post,ll_single_image,ll_three_image,ll_VideoAds;
    public ImageView iv_post,iv_one,iv_two,iv_three;

    /**
     * Every lookup runs once when the row is inflated. Any id absent from the inflated layout
     * leaves its field null, and PostAdapter dereferences several of these fields.
     */
    public PostHolder(View itemView) {
        super(itemView);

        tv_post_title = itemView.findViewById(R.id.tv_post_title);
        tv_Category_three = itemView.findViewById(R.id.tv_Category_three);
        tv_post_category = itemView.findViewById(R.id.tv_post_category);
        iv_post = itemView.findViewById(R.id.iv_post);
        ll_post = itemView.findViewById(R.id.ll_post);
        ll_single_image = itemView.findViewById(R.id.ll_single_image);
        ll_three_image = itemView.findViewById(R.id.ll_three_image);
        ll_VideoAds = itemView.findViewById(R.id.ll_VideoAds);

        tv_post_three_image_title = itemView.findViewById(R.id.tv_post_three_image_title);
        iv_one = itemView.findViewById(R.id.iv_one);
        iv_two = itemView.findViewById(R.id.iv_two);
        iv_three = itemView.findViewById(R.id.iv_three);


    }
}
