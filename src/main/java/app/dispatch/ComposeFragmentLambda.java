/*
 * Wraps one of two composable calls as a Compose Function2 that carries three captured arguments.
 * invoke casts its first argument to Composer and selects the callee by opId. It then casts
 * receiver, extra and fragment to that callee's parameter types and passes them in that order,
 * followed by the Composer and the adjusted flags.
 */
package app.dispatch;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.address.Address2;

import app.delivery.ui.AddressLinkScreen;
import app.util.flow.SingleLiveEvent;
import app.util.flow.SingleLiveEventFlow;

import androidx.compose.ui.Modifier;
import androidx.fragment.app.I_2;
import androidx.fragment.app.t_2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeFragmentLambda implements Function2 {
    /**
     * ORed with 1 and run through updateChangedFlags on every call; a stored 0 is sent as
     * updateChangedFlags(1).
     */
    public final int changedFlags;
    /**
     * A third positional argument only: in the default branch it is cast to Modifier, not to a
     * fragment type.
     */
    public final Object fragment;
    public final int opId;
    public final Object receiver;
    public final Object extra;

    public ComposeFragmentLambda(Object receiver, Object extra, Object fragment, int changedFlags, int opId) {
        this.opId = opId;
        this.receiver = receiver;
        this.extra = extra;
        this.fragment = fragment;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object arg2) {
        // The Integer argument is only checked to be non-null through getClass; its value is not
        // read.
        Composer composer = (Composer) o;
        ((Integer) arg2).getClass();

        switch (opId) {
            case 0:
                // The receiver is cast through SingleLiveEventFlow to SingleLiveEvent, so it must
                // be an instance of both.
                NotificationEffectKt.NotificationEffect((SingleLiveEvent) (SingleLiveEventFlow) receiver, (t_2) extra, (I_2) fragment, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            default:
                // Every opId other than 0 ends up here, which needs an Address2, a Function1 and a
                // Modifier in that order.
                AddressLinkScreen.Content(
                    (Address2) receiver,
                    (Function1) extra,
                    (Modifier) fragment,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
                );
                return Unit.INSTANCE;
        }
    }
}
