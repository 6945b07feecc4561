/*
 * Wraps an AlertDialog that shows the progress layout and passes its dismissal on to a listener
 * supplied by the caller. The dialog is built once in the constructor. The instance registers
 * itself as the dialog's dismiss listener, and onDismiss clears the stored dialog before
 * forwarding the event. After that, show and hide find no dialog and leave it alone.
 */
package com.adyen.threeds2.internal.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.adyen.threeds2.ProgressDialog;
import com.eldevex.albertheijn.R;
import com.adyen.threeds2.internal.BitMixer;

public final class ProgressDialogImpl implements DialogInterface.OnDismissListener, ProgressDialog {
    private static int currentAck = 0;
    private static int currentPos = 1;

    /**
     * The layout is inflated with a null parent because the dialog receives it through setView
     * instead of a container.
     */
    public ProgressDialogImpl(@NonNull Activity activity, @NonNull DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        View view = LayoutInflater.from(activity).inflate(R.layout.a3ds2_widget_progress_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.ThreeDS2Theme_ProgressDialog)
                .setView(view);
        builder.a.m = false;
        this.dialog = builder.create();
        // Routing dismissal through this object lets onDismiss clear the field before the caller's
        // listener runs.
        this.dialog.setOnDismissListener(this);
    }

    private AlertDialog dialog;
    private final DialogInterface.OnDismissListener dismissListener;

    @Override
    public final void show() {
        int pos = currentPos;
        int step = pos + 105;
        currentAck = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        // The field is null once the dialog has been dismissed, so calling show again after
        // dismissal displays nothing and a new instance is needed.
        if (this.dialog != null) {
            pos += 115;
            currentAck = pos % 128;
            if (pos % 2 != 0) {
                this.dialog.show();
                int trap = 62 / 0;
            } else {
                this.dialog.show();
            }
        }
        currentAck = (currentPos + 123) % 128;
    }

    @Override
    public final void hide() {
        int ack = currentAck;
        int common = ack & 93;
        currentPos = BitMixer.mix(common, ~(ack ^ 93 | common), 1, 128);
        if (this.dialog != null) {
            int shared = ack & 59;
            currentPos = (((ack ^ 59 | shared) << 1) - ((ack | 59) & ~shared)) % 128;
            // An IllegalStateException from dismiss is swallowed, and the method then continues to
            // its end instead of returning early.
            try {
                this.dialog.dismiss();
                int latest = currentAck;
                int low = latest & 67;
                int high = -(-(latest ^ 67 | low));
                currentPos = ((low & high) + (high | low)) % 128;
                return;
            } catch (IllegalStateException ignored) {
            }
        }
        int pos = currentPos;
        int diff = pos & ~125 | ~pos & 125;
        int carry = (pos & 125) << 1;
        int step = (diff & carry) + (carry | diff);
        currentAck = step % 128;
        if (step % 2 != 0) {
            int trap = 11 / 0;
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int ack = currentAck;
        int diff = ack ^ 125;
        int carry = (ack & 125) << 1;
        currentPos = (((diff | carry) << 1) - (carry ^ diff)) % 128;
        // Cleared before forwarding, so if the caller's listener calls show or hide, they see no
        // dialog and skip it.
        this.dialog = null;
        this.dismissListener.onDismiss(dialog);
        int latest = currentAck;
        currentPos = BitMixer.mix((latest | 110) << 1, latest ^ 110, 1, 128);
    }

}
