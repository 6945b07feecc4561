package app.callback2;

/**
 * Receives the position of a selected item.
 */
public interface ItemSelectionListener {
    /**
     * @param position the position of the selected item
     */
    void onItemSelected(int position);
}
