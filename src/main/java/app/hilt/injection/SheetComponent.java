/*
 * Injection entry that supplies members to a TripDismissDialogFragment instance.
 */
package app.hilt.injection;

public interface SheetComponent {
    void injectSheet(TripDismissDialogFragment fragment);
}
