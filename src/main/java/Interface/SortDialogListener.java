/*
 * Callback reporting the tapped sort choice as an integer index.
 */
package Interface;

public interface SortDialogListener {

    void onSortButtonClick(int i);
}
