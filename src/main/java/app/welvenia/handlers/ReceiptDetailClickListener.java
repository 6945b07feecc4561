/*
 * Click listener that forwards a click to WelveNiaDetailFragment.onComplaintClicked for the held
 * fragment, bracketed by Callback.onClick_ENTER and onClick_EXIT.
 */
package app.welvenia.handlers;

import android.view.View;

import com.dynatrace.android.callback.Callback;

import nl.ah.appie.welvenia.presentation.detail.WelveNiaDetailFragment;

public final class ReceiptDetailClickListener implements View.OnClickListener {

    public final WelveNiaDetailFragment activity;

    public ReceiptDetailClickListener(WelveNiaDetailFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WelveNiaDetailFragment fragment = activity;
        WelveNiaDetailFragment.Companion companion = WelveNiaDetailFragment.Companion;
        Callback.onClick_ENTER(view);
        // The catch calls onClick_EXIT before rethrowing, so EXIT follows ENTER even when the
        // handler throws.
        try {
            WelveNiaDetailFragment.onComplaintClicked(fragment);
            Callback.onClick_EXIT();
        } catch (Throwable t) {
            Callback.onClick_EXIT();
            throw t;
        }
    }
}
