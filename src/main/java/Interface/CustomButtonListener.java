package Interface;

import android.widget.EditText;

public interface CustomButtonListener {

    public void onButtonClickListener(int position,int cartNo);
    public void onButtonClickListener(int position,int cartNo, EditText editText);
}
