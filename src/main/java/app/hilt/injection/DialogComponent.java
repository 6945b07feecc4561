/*
 * Injection entry that supplies members to an AlertDialogFragment instance.
 */
package app.hilt.injection;

public interface DialogComponent {
    void injectDialog(AlertDialogFragment fragment);
}
