/*
 * A zero-argument action with two branches. One calls T on the fragment's parent fragment manager.
 * The other builds a DorviRelException with a fixed message and hands it to the view model's
 * tracker.
 */
package app.hilt.fragments;

import app.loyalty.stamps.DelegatingEventTracker;
import app.loyalty.stamps.DorviRelException;
import app.evlenia.overview.DorviRelOverviewViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind 0 acts on a StampTransactionsFragment. Any other value acts on a
 * DorviRelOverviewViewModel. The target must match kind or the cast fails.
 */
public final class FragmentActionFunction implements Function0 {
    public final Object target;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((StampTransactionsFragment) target).getParentFragmentManager().T();
                return Unit.INSTANCE;
            default:
                DelegatingEventTracker delegate = ((DorviRelOverviewViewModel) target).eventTracker;
                // getClass throws NullPointerException when eventTracker is null, before the
                // exception object is created.
                delegate.getClass();
                DorviRelException exception = new DorviRelException("koopzegels");
                delegate.tracker.track(exception);
                return Unit.INSTANCE;
        }
    }

    public final int kind; // 0, 1

    public FragmentActionFunction(Object obj, int id) {
        this.kind = id;
        this.target = obj;
    }
}
