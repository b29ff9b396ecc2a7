/*
 * Thin wrappers that show a text message as a Snackbar anchored to a CoordinatorLayout or as a
 * Toast, differing only in display length. It keeps no state, so callers create a new instance
 * wherever a message is needed, as ImageZoomDialog does.
 */
package Manager;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.widget.Toast;

public class DisplayMessages {

    public DisplayMessages(){}

    //Method to display small snack bar message for indefinite period of time
    public void displaySnackBarIndefinate(CoordinatorLayout coordinatorLayout,String msg){

        // LENGTH_INDEFINITE keeps the Snackbar on screen until it is dismissed or replaced;
        // nothing in this class dismisses it.
        Snackbar.make(coordinatorLayout, msg, Snackbar.LENGTH_INDEFINITE).show();
    }

    //Method to display small snack bar message for short period of time
    public void displaySnackBarShort(CoordinatorLayout coordinatorLayout,String msg){

        Snackbar.make(coordinatorLayout, msg, Snackbar.LENGTH_SHORT).show();
    }

    //Method to display small snack bar message for long period of time
    public void displaySnackBarLong(CoordinatorLayout coordinatorLayout,String msg){

        Snackbar.make(coordinatorLayout, msg, Snackbar.LENGTH_LONG).show();
    }

    //Method to display short toast message for debugging purposes
    public void displayDebugMessageShort(Context context, String msg){

        // Same effect as displayShortMessage.
        Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
    }

    //Method to display long toast message for debugging purposes
    public void displayDebugMessageLong(Context context, String msg){

        // Same effect as displayLongMessage.
        Toast.makeText(context,msg,Toast.LENGTH_LONG).show();
    }

    //Method to display long toast message
    public void displayLongMessage(Context context, String msg){

        Toast.makeText(context,msg,Toast.LENGTH_LONG).show();
    }

    //Method to display short toast message
    public void displayShortMessage(Context context, String msg){

        Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
    }

}
