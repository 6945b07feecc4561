/*
 * Dialog fragment that shows the progress layout over a transparent window and cannot be dismissed
 * by the user. The window styling is applied in onCreateView, each time the view is created.
 */
package com.adyen.threeds2.internal.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.eldevex.albertheijn.R;

public class LoadingDialogFragment extends DialogFragment {
    private static int currentack = 1;
    private static int check = 0;

    /**
     * Puts nothing in the fragment's argument bundle, so the fragment carries no state that would
     * need restoring.
     */
    public static LoadingDialogFragment createInstance() {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        int current = currentack;
        int diff = current & ~23 | ~current & 23;
        int carry = -(-((current & 23) << 1));
        check = ((diff ^ carry) + ((carry & diff) << 1)) % 128;
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The transparent background leaves only the inflated progress layout visible, without the
        // dialog's default window colour.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Back presses and touches outside do not close it, so the code that shows it has to
        // dismiss it.
        setCancelable(false);

        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.a3ds2_widget_progress_dialog, container, false);
        int current = currentack;
        int diff = current & ~85 | ~current & 85;
        int carry = (current & 85) << 1;
        int step = (diff & carry) + (carry | diff);
        check = step % 128;
        if (step % 2 != 0) {
            int trap = 20 / 0;
        }

        return view;
    }
}
