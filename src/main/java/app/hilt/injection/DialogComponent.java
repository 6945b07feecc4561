package app.hilt.injection;

import app.dialog3.AlertDialogFragment;

/**
 * Component that performs member injection for the alert dialog fragment.
 */
public interface DialogComponent {
    void injectDialog(AlertDialogFragment fragment);
}
