package app.checkin.listeners;

import com.dynatrace.android.callback.Callback;

import android.view.View;

import kotlin.jvm.functions.Function1;

import nl.ah.appie.checkin.CheckInActivity;

/**
 * Wraps a one-argument action so each click runs inside a trace section; the constructor stores
 * the given action.
 */
public final class TrackedClickListener implements View.OnClickListener {
    public final Function1 action;

    public TrackedClickListener(Function1 action) {
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function1 action = this.action;
        int stable = CheckInActivity.$stable;
        // The click is reported to the trace callbacks before and after the action runs.
        Callback.onClick_ENTER(view);
        try {
            action.invoke(view);
            Callback.onClick_EXIT();
            return;
        } catch (Throwable e) {
            Callback.onClick_EXIT();
            throw e;
        }
    }
}
