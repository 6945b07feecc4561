/*
 * Zero-argument factory whose kind picks the product: kind 0 builds a new ThankYouPage, and any
 * other kind returns the result of SavedListState.Factory.create().
 */
package app.di.fragment;

import app.checkout.analytics.ThankYouPage;
import app.saveable.LazyListStateSaver;
import app.state.SavedListState;

import kotlin.jvm.functions.Function0;

public final class ComponentFactory implements Function0 {

    public final int kind;

    public ComponentFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Only 0 is matched, so kinds 1, -1 or 99 all take the default branch.
            case 0:
                return new ThankYouPage();
            default:
                LazyListStateSaver saver = SavedListState.SAVER;
                return SavedListState.Factory.create();
        }
    }
}
