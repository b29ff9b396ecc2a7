/*
 * Binds user search results from a JSONArray to full-width RecyclerView rows, each showing a photo
 * and an HTML-parsed name and mobile number. After each bind, the measured row height and the
 * position are reported to an optional DynamicHeight callback, so a caller can track per-row
 * heights. The inner SearchHolder caches each row's views.
 */
package Adaptors;

import Interface.CustomButtonListener;

import UI.LoadImage;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevik.pribevik.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchUserAdapter extends RecyclerView.Adapter<SearchUserAdapter.SearchHolder> {
    /**
     * Result records, read for name, mob_no and photo_path; they must be assigned before the list
     * asks for its count.
     */
    public JSONArray arr;
    Context context;
    private CustomButtonListener customButtonListener;
    public String VideoID = "";
    public String VideoRedirect = "";
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    private FragmentManager supportFragment;
    /**
     * Receives row heights; it is checked for null before each report, so leaving it unset simply
     * skips reporting.
     */
    private DynamicHeight dynamicHeight;

    public SearchUserAdapter(Context context, CustomButtonListener customButtonListener) {
        this.context = context;
        this.customButtonListener = customButtonListener;
    }

    @Override
    public SearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, then sized to the screen's pixel width with wrap_content
        // height, like PostAdapter rows.
        View itemLayoutView = inflater.inflate(R.layout.item_user, null, false);
        WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        w.getDefaultDisplay().getMetrics(displaymetrics);
        int screenWidth = displaymetrics.widthPixels;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemLayoutView.setLayoutParams(params);
        SearchHolder holder = new SearchHolder(itemLayoutView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SearchHolder holder, final int position) {
        try {
            // Any missing key or bad index ends the bind at that step without an error, and the
            // height report is not scheduled.
            JSONObject jsonObject = arr.getJSONObject(position);

            holder.tvUser.setText(Html.fromHtml(jsonObject.getString("name")));
            holder.tvMobile.setText(Html.fromHtml(jsonObject.getString("mob_no")));
            String image = jsonObject.getString("photo_path");
            LoadImage loadImage = new LoadImage();
            loadImage.loadImage(context, holder.ivUser, image, R.mipmap.ic_launcher);

            // report the laid-out row height once the view has been measured
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    // The height is read when the posted task runs, after layout; the position
                    // reported is the one captured when binding, not a later one.
                    int cellheight = holder.itemView.getHeight();
                    if (dynamicHeight != null) {
                        dynamicHeight.HeightChange(position, cellheight);
                    }
                }
            });


        } catch (Exception e) {
        }


    }


    private void changeQuantity() {

    }

    @Override
    public int getItemCount() {
        // JSONArray.length() counts every entry, including entries that are not objects and fail
        // during binding.
        return arr.length();
    }

    public void setSupportFragment(FragmentManager supportFragment) {
        this.supportFragment = supportFragment;
    }

    /**
     * It is non-static, so each holder keeps a reference to its enclosing adapter.
     */
    public class SearchHolder extends RecyclerView.ViewHolder {
        public TextView tvUser;
        public TextView tvMobile;
        public ImageView ivUser;
        public SearchHolder(View itemView) {
            super(itemView);
            ivUser = itemView.findViewById(R.id.ivUser);
            tvUser = itemView.findViewById(R.id.tvUser);
            tvMobile = itemView.findViewById(R.id.tvMobile);
        }
    }

    /**
     * Callback taking a row's position and its laid-out height in pixels, called once for each
     * successful bind.
     */
    public interface DynamicHeight {
        void HeightChange(int cellIndex,int cellHeight);
    }

}
