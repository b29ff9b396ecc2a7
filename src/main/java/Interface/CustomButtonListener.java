/*
 * Reports a row's button taps by action code and position, optionally with an EditText.
 */
package Interface;

import android.widget.EditText;

public interface CustomButtonListener {

    public void onButtonClickListener(int action,int position);
    public void onButtonClickListener(int action,int position, EditText editText);
}
