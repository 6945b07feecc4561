/*
 * Handles a click by asking the host activity to run its back-press handling, using the fragment
 * given at construction. The call is wrapped in Dynatrace click enter and exit callbacks.
 */
package cydeto;

import android.view.View;

import com.dynatrace.android.callback.Callback;

public final class BackPressClickListener implements View.OnClickListener {

    public final RegisterSeldeNexFragment fragment;

    public BackPressClickListener(RegisterSeldeNexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        RegisterSeldeNexFragment _this = this.fragment;

        RegisterSeldeNexFragment.Companion companion = RegisterSeldeNexFragment.Companion;
        Callback.onClick_ENTER(view);
        try {
            // requireActivity throws IllegalStateException if the fragment is not attached, so
            // this click must only arrive while it is.
            _this.requireActivity().onBackPressed();
        } finally {
            // The exit callback sits in finally so it always pairs with onClick_ENTER, even when
            // onBackPressed throws.
            Callback.onClick_EXIT();
        }
    }
}
