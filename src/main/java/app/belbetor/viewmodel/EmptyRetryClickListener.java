/*
 * Handles a view click by dispatching on type to either the completed activity's help action or a
 * progress view's button listener. Each branch casts the target first, then brackets the handler
 * with Callback.onClick_ENTER and onClick_EXIT. The exit call sits in a finally block, so it runs
 * even when the handler throws.
 */
package app.belbetor.viewmodel;

import android.view.KeyEvent;
import android.view.View;

import kotlin.jvm.functions.Function1;

import com.dynatrace.android.callback.Callback;

import nl.ah.appie.belbetor.completed.BelbetorCompletedActivity;
import nl.ah.appie.util.progressindicator.ProgressIndicatorView;

/**
 * Serves two targets chosen by type. Type 0 means the target is a BelbetorCompletedActivity, and
 * any other value means a ProgressIndicatorView.
 */
public final class EmptyRetryClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Typed as KeyEvent.Callback so that both an Activity and a View fit. A target that does not
     * match the type throws ClassCastException in onClick.
     */
    public final KeyEvent.Callback target;

    public EmptyRetryClickListener(KeyEvent.Callback target, int i) {
        this.type = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        KeyEvent.Callback callback;
        int i;
        switch (this.type) {
            case 0:
                callback = this.target;
                BelbetorCompletedActivity activity = (BelbetorCompletedActivity) callback;
                Callback.onClick_ENTER(view);
                try {
                    activity.onHelpClicked();
                    return;
                } finally {
                    Callback.onClick_EXIT();
                }
            default:
                callback = this.target;
                ProgressIndicatorView progressView = (ProgressIndicatorView) callback;
                i = ProgressIndicatorView.NO_RESOURCE;
                Callback.onClick_ENTER(view);
                try {
                    Function1 onButtonClickListener = progressView.getOnButtonClickListener();
                    // With no listener set, the click does nothing beyond the enter and exit
                    // calls. Otherwise the listener receives the view's current state.
                    if (onButtonClickListener != null) {
                        onButtonClickListener.invoke(progressView.getState());
                        return;
                    }
                    return;
                } finally {
                    Callback.onClick_EXIT();
                }
        }
    }
}
