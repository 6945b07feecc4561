package app.hilt.injection;

import android.content.DialogInterface;

/**
 * Dialog button listener that notifies the fragment it was dismissed, whichever button was
 * pressed.
 */
public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    public final NoticeDialogFragment fragment;

    public DialogButtonClickListener(NoticeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The button index is ignored, so positive, negative and neutral buttons all have the same
        // effect.
        this.fragment.notifyDismissed();
    }
}
