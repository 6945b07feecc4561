/*
 * Click listener that dismisses the held dialog fragment and reports the click to the Callback
 * enter and exit hooks.
 */
package app.hilt;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.dynatrace.android.callback.Callback;

public final class DismissClickListener implements View.OnClickListener {
    public final RegionSelectionDialog fragment;

    public DismissClickListener(RegionSelectionDialog fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        DialogFragment dialog = this.fragment;
        // Click tracing brackets the dismiss call
        Callback.onClick_ENTER(it);
        try {
            dialog.dismiss();
            Callback.onClick_EXIT();
            return;
        } catch (Throwable th) {
            Callback.onClick_EXIT();
            throw th;
        }
    }
}
