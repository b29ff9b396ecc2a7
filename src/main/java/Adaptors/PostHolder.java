package Adaptors;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevik.pribevik.R;

/**
 * Holds both the single-image and three-image layouts of item_posts, plus the video ad container.
 * Any id missing from the layout leaves its field null. iv_one, iv_two and iv_three are looked up
 * here but not bound by PostAdapter.
 */
public class PostHolder extends RecyclerView.ViewHolder {
    public TextView tv_post_title,tv_Category_three;
    public TextView tv_post_category,tv_post_three_image_title;
    public LinearLayout ll_post,ll_single_image,ll_three_image,ll_VideoAds;
    public ImageView iv_post,iv_one,iv_two,iv_three;

    public PostHolder(View itemView) {
        super(itemView);

        tv_post_title = (TextView)itemView.findViewById(R.id.tv_post_title);
        tv_Category_three = (TextView)itemView.findViewById(R.id.tv_Category_three);
        tv_post_category = (TextView)itemView.findViewById(R.id.tv_post_category);
        iv_post = (ImageView)itemView.findViewById(R.id.iv_post);
        ll_post = (LinearLayout)itemView.findViewById(R.id.ll_post);
        ll_single_image = (LinearLayout)itemView.findViewById(R.id.ll_single_image);
        ll_three_image = (LinearLayout)itemView.findViewById(R.id.ll_three_image);
        ll_VideoAds = (LinearLayout)itemView.findViewById(R.id.ll_VideoAds);

        tv_post_three_image_title = (TextView)itemView.findViewById(R.id.tv_post_three_image_title);
        iv_one = (ImageView)itemView.findViewById(R.id.iv_one);
        iv_two = (ImageView)itemView.findViewById(R.id.iv_two);
        iv_three = (ImageView)itemView.findViewById(R.id.iv_three);


    }
}
