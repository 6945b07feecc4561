/*
 * Click listener that dispatches on kind. With 0 it closes the WelveNiaDetailFragment through
 * FragmentExtensions.dismissOrGoBack. With any other value it passes the ProgressIndicatorView's
 * current state to that view's onButtonClickListener. Both paths are bracketed by
 * Callback.onClick_ENTER and onClick_EXIT.
 */
package app.welvenia.handlers;

import android.view.View;

import app.helpers.FragmentExtensions;

import kotlin.jvm.functions.Function1;

import com.dynatrace.android.callback.Callback;

import nl.ah.appie.welvenia.presentation.detail.WelveNiaDetailFragment;
import nl.ah.appie.util.progressindicator.ProgressIndicatorView;

public final class ErrorRetryClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public ErrorRetryClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object obj = target;
        switch (kind) {
            case 0:
                WelveNiaDetailFragment fragment = (WelveNiaDetailFragment) obj;
                WelveNiaDetailFragment.Companion companion = WelveNiaDetailFragment.Companion;
                Callback.onClick_ENTER(view);
                // onClick_EXIT runs on both normal return and exception, so each ENTER is paired
                // with one EXIT; the throwable is rethrown unchanged.
                try {
                    FragmentExtensions.dismissOrGoBack(fragment);
                    Callback.onClick_EXIT();
                    return;
                } catch (Throwable t) {
                    Callback.onClick_EXIT();
                    throw t;
                }

            default:
                // target must be a ProgressIndicatorView here, or the cast throws
                // ClassCastException.
                ProgressIndicatorView indicatorView = (ProgressIndicatorView) obj;
                int of = ProgressIndicatorView.NO_RESOURCE;
                Callback.onClick_ENTER(view);
                try {
                    Function1 listener = indicatorView.onButtonClickListener;
                    // With no listener set, the click does nothing beyond the Callback pair.
                    if (listener != null) {
                        listener.invoke(indicatorView.getState());
                    }
                    Callback.onClick_EXIT();
                    return;
                } catch (Throwable t) {
                    Callback.onClick_EXIT();
                    throw t;
                }
        }
    }
}
