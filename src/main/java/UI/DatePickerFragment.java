/*
 * Opens a date picker on today's date and, once a date is confirmed, writes it as day/month/year
 * into the TextView registered by setObjects, which must be called before the dialog is shown.
 */
package UI;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

/*
Shows a date picker and writes the picked date into the given TextView
*/
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private TextView textView;

    public void setObjects(TextView textView) {

        this.textView = textView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Calendar calendar = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {

        // The picker's month is zero-based, so picking 1990, 4, 21 writes "21/5/1990"; day and
        // month are not zero-padded.
        textView.setText(day + "/" + (month + 1) + "/" + year);
    }
}
