/*
 * Binds a list of JSON category records to RecyclerView rows, each showing a name and an icon
 * glyph from an icon font. Row taps go to a CustomButtonListener as a category click with the row
 * position. The caller must assign arr before the list is shown, because getItemCount reads it
 * directly.
 */
package Adaptors;

import Interface.Constants;
import Interface.CustomButtonListener;

import Manager.FontManager;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribevik.pribevik.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryHolder> {
    /**
     * Category records; each is read for the string keys Name and FontCode.
     */
    public ArrayList<JSONObject> arr;
    Context context;
    private CustomButtonListener customButtonListener;
    public String cid = "0";

    public int needUpdate=0;

    public CategoryAdapter(Context context, CustomButtonListener customButtonListener) {
        this.context = context;
        this.customButtonListener = customButtonListener;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemLayoutView = inflater.inflate(R.layout.item_menu, parent, false);
        CategoryHolder holder = new CategoryHolder(itemLayoutView);

        return holder;
    }

    @Override
    public void onBindViewHolder(final CategoryHolder holder, final int position) {
        JSONObject jsonObject = arr.get(position);
        // These are the fallbacks for missing keys. Both reads share one try, so a missing Name
        // also leaves FontCode at its fallback, while a missing FontCode keeps the Name already
        // read.
        String title = "test";
        String code="f02b";
        try {
            title = jsonObject.getString("Name");
            code = jsonObject.getString("FontCode");
        } catch (Exception e) {
            Log.i("Error", e.toString());
        }
        Typeface font = FontManager.getTypeface(context, "fontawesome-webfont.ttf");
        // FontCode is a hex code point in the icon font
        long value = Long.parseLong(code, 16);
        // The value is cast to char, so a code such as e0a1 becomes the single character U+E0A1,
        // drawn by the icon typeface.
        holder.tv_FontCode.setText(""+(char)value);
        holder.tv_FontCode.setTypeface(font);

        holder.tv_Category.setText(title);
        holder.ll_Category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time.
                customButtonListener.onButtonClickListener(Constants.BCL_CATGEORY,position);
            }
        });

    }


    private void changeQuantity(){

    }
    @Override
    public int getItemCount() {
        // When needUpdate is 0 the last record is hidden, so five records give four rows; any
        // other value shows all five.
        return (needUpdate==0)?arr.size()-1:arr.size();
    }
}
