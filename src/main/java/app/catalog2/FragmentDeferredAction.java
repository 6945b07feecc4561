/*
 * A zero-argument action whose behaviour depends on kind. Kind 0 calls a on a T0.s_2 target. Kind
 * 1 returns the result of CollectionsKt.a0 on an N0.t_2, cast to WebViewEntry. Any other kind
 * works on an OrderDetailFragment.
 */
package app.catalog2;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import orderdetail.OrderDetailFragment;
import webview.WebViewEntry;

public final class FragmentDeferredAction implements Function0 {
    public final Object target;

    @Override
    public final Object invoke() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((T0.s_2) obj).a();
                return Unit.INSTANCE;
            case 1:
                return (WebViewEntry) CollectionsKt.a0((N0.t_2) obj);
            default:
                OrderDetailFragment.Companion companion = OrderDetailFragment.companion;
                Fragment fragment = (OrderDetailFragment) obj;
                // T is called on the parent fragment manager only when the fragment is added and
                // has not saved its state, because getParentFragmentManager throws when the
                // fragment has no fragment manager.
                if (fragment.isAdded() && !fragment.isStateSaved()) {
                    fragment.getParentFragmentManager().T();
                }
                return Unit.INSTANCE;
        }
    }

    public final int kind;

    public FragmentDeferredAction(Object obj, int id) {
        this.kind = id;
        this.target = obj;
    }
}
