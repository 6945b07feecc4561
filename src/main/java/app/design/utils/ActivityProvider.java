/*
 * Supplies one of three deferred results chosen by kind, from a single untyped source object whose
 * runtime type must match that kind.
 */
package app.design.utils;

import androidx.fragment.app.FragmentActivity;

import app.screen.brightness.ScreenBrightnessController;
import androidx.compose.foundation.lazy.LazyListState;
import purchase.stamps.redeem.RedeemFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityProvider implements Function0 {
    public final int kind;
    public final Object source;

    public ActivityProvider(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs source as a Function0 and returns Unit; kind 1 returns a Boolean that is
        // true when the list shows its first item at the top; any other kind builds a brightness
        // controller.
        switch (kind) {
            case 0:
                ((Function0) source).invoke();
                return Unit.INSTANCE;
            case 1:
                return ((LazyListState) source).getFirstVisibleItemIndex() <= 0;
            default:
                // getActivity returns null when the fragment is not attached, and then null is
                // returned instead of a controller.
                FragmentActivity activity = ((RedeemFragment) source).getActivity();
                if (activity != null) {
                    return new ScreenBrightnessController(activity);
                }
                return null;
        }
    }
}
