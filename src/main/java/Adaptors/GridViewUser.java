/*
 * Fills a grid with user cards from a JSONArray, each showing a photo, a name and a mobile number.
 * Both text values are parsed as HTML. Recycled views keep their GridViewUserHolder in the view
 * tag. No click handling is attached here.
 */
package Adaptors;

import Interface.CustomButtonListener;

import UI.LoadImage;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevik.pribevik.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class GridViewUser extends BaseAdapter {

    private final Context context;
    private CustomButtonListener customButtonListener;
    public JSONArray arr;
    public GridViewUser(Context con, CustomButtonListener customButtonListener) {
        context=con;
        this.customButtonListener=customButtonListener;
    }

    @Override
    public int getCount() {
        // arr must be set before the grid queries the count.
        return arr.length();
    }

    @Override
    public JSONObject getItem(int i) {
        // Stays null when the index is out of range or the entry is not a JSON object, because the
        // exception is swallowed.
        JSONObject jsonObject=null;
        try {
            jsonObject = arr.getJSONObject(i);
        }catch (Exception e){}

        return jsonObject;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        GridViewUserHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_user, parent, false);
            holder = new GridViewUserHolder();
            holder.ivUser = view.findViewById(R.id.ivUser);
            holder.tvUser = view.findViewById(R.id.tvUser);
            holder.tvMobile = view.findViewById(R.id.tvMobile);
            view.setTag(holder);
        }
        else {
            view = convertView;
            holder = (GridViewUserHolder) view.getTag();
        }
        // The steps run in order inside one try, so a missing key stops every step after it. For
        // example, a record without photo_path leaves the name and mobile views holding whatever
        // an earlier bind put there.
        try {
            JSONObject jsonObject = arr.getJSONObject(position);
            String image = jsonObject.getString("photo_path");
            LoadImage loadImage = new LoadImage();
            loadImage.loadImage(context, holder.ivUser, image, R.mipmap.ic_launcher);
            holder.tvUser.setText(Html.fromHtml(jsonObject.getString("name")));
            holder.tvMobile.setText(Html.fromHtml(jsonObject.getString("mob_no")));
        }catch (Exception e){}

        return view;
    }

}
