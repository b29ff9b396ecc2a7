/*
 * Shows a list of image strings in a full-screen, swipeable pager inside a dialog fragment,
 * opening on a chosen page. Callers pass the images and start index through setArr before the view
 * is built. onViewCreated reads both fields once to build a SliderAdapterZoom and set the first
 * page. The close button simply dismisses the dialog.
 */
package Dialog;

import Adaptors.SliderAdapterZoom;

import Interface.DialogListener;

import Manager.DisplayMessages;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.pribevik.pribevik.R;

import java.util.ArrayList;

public class ImageZoomDialog extends DialogFragment {


    private ViewPager viewPagerNews;
    /**
     * Starts empty, so the pager shows no pages if setArr is never called.
     */
    private ArrayList<String> arrImages = new ArrayList<>();
    private Context context;
    ImageButton btnCancel;
    DialogListener dialogListener;
    /**
     * Zero-based index of the page shown first; ViewPager clamps an index outside the adapter's
     * range to the nearest valid page.
     */
    int position = 0;

    public ImageZoomDialog() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set Dialog Style
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DIALOG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_dialog, container);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // Get Dialog
        Window window = getDialog().getWindow();
        // Set Size
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);


        viewPagerNews = view.findViewById(R.id.viewPagerNews);
        btnCancel = view.findViewById(R.id.ib_CloseNews);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });



        // The adapter gets the list before it is attached, so the page count is known when
        // setCurrentItem runs below.
        SliderAdapterZoom sliderAdapterZoom = new SliderAdapterZoom(getContext());
        sliderAdapterZoom.setImageResource(arrImages);
        viewPagerNews.setAdapter(sliderAdapterZoom);
        viewPagerNews.setVisibility(View.VISIBLE);
        viewPagerNews.setCurrentItem(position);

        DisplayMessages displayMessages = new DisplayMessages();
        // Long toast telling the user, in Hindi, to slide to change the image.
        displayMessages.displayLongMessage(getContext(), "छवि बदलने के लिए कृपया स्लाइड करें.");

        // Keeps the soft keyboard hidden while the dialog is showing.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Must be called before the view is created, because later calls do not refresh a pager that
     * is already built.
     */
    public void setArr(ArrayList<String> arrImages, int position) {
        this.arrImages = arrImages;
        this.position = position;
    }

}
