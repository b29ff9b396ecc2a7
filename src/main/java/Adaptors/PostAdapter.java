/*
 * Binds JSON post records to RecyclerView rows that are stretched to the full screen width. Each
 * row shows the post's title, category and featured image. A tap on a row reports the post code
 * and the position to the CustomButtonListener. The holder has both a single-image and a
 * three-image layout, but binding always uses the single-image one.
 */
package Adaptors;

import Interface.Constants;
import Interface.CustomButtonListener;

import UI.LoadImage;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.pribevik.pribevik.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class PostAdapter extends RecyclerView.Adapter<PostHolder> {
    /**
     * Post records, read for the keys title, categories and fimage; it must be assigned before the
     * list is laid out.
     */
    public ArrayList<JSONObject> arr;
    Context context;
    private CustomButtonListener customButtonListener;
    public String VideoID="";
    public String VideoRedirect="";
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    private FragmentManager supportFragment;
    public PostAdapter(Context context, CustomButtonListener customButtonListener) {
        this.context = context;
        this.customButtonListener = customButtonListener;
    }

    @Override
    public PostHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without a parent, so its layout parameters are replaced below. They
        // use the display's pixel width, so on a 1080-pixel-wide screen each row is 1080 wide with
        // wrap_content height.
        View itemLayoutView = inflater.inflate(R.layout.item_posts, null, false);
        WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        w.getDefaultDisplay().getMetrics(displaymetrics);
        int screenWidth = displaymetrics.widthPixels;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams (screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemLayoutView.setLayoutParams(params);
        PostHolder holder = new PostHolder(itemLayoutView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final PostHolder holder, final int position) {
        try {
        JSONObject jsonObject = arr.get(position);


            // Visibility is set on every bind, so a recycled holder always ends up in the
            // single-image state.
            holder.ll_single_image.setVisibility(View.VISIBLE);
            holder.ll_three_image.setVisibility(View.GONE);

                // The same title and category go into both layouts' text views, but only iv_post
                // receives the image; iv_one, iv_two and iv_three are not touched.
                holder.tv_post_title.setText(jsonObject.getString("title"));
                holder.tv_post_three_image_title.setText(jsonObject.getString("title"));
                holder.tv_post_category.setText(jsonObject.getString("categories"));
                holder.tv_Category_three.setText(jsonObject.getString("categories"));
                // A failure on fimage comes after the text is set, so the row keeps its text but
                // the image view retains its prior content.
                String image= jsonObject.getString("fimage");
                LoadImage loadImage = new LoadImage();
                loadImage.loadImage(context, holder.iv_post, image, R.mipmap.ic_launcher);



        }catch (Exception e){}


        // This is set outside the try, so a row stays clickable even when its JSON is incomplete.
        holder.ll_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customButtonListener.onButtonClickListener(Constants.BCL_POSTS, position);
            }
        });
}


    private void changeQuantity(){

    }
    @Override
    public int getItemCount() {
        // Counts every record in arr, unlike CategoryAdapter, which can hide the last one.
        return arr.size();
    }

    /**
     * Only stores the fragment manager; nothing else in this class reads it.
     */
    public void setSupportFragment(FragmentManager supportFragment) {
        this.supportFragment = supportFragment;
    }
}
