/*
 * A zero-argument action. For kind 0 it calls getCurrentLocationAndFetchStores on an
 * IxreViaViewModel target; for any other kind it invokes the target as a Function0.
 */
package app.catalog2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import store.detail.IxreViaViewModel;

public final class ReleaseOrInvokeAction implements Function0 {
    public final Object target;

    @Override
    public final Object invoke() {
        // A target of the wrong type for its kind throws ClassCastException.
        switch (kind) {
            case 0:
            {
                IxreViaViewModel VM = (IxreViaViewModel) target;
                VM.getCurrentLocationAndFetchStores();
                return Unit.INSTANCE;
            }
            default:
            {
                Function0 action = (Function0) target;
                action.invoke();
                return Unit.INSTANCE;
            }
        }
    }

    public final int kind;

    public ReleaseOrInvokeAction(Object obj, int id) {
        this.kind = id;
        this.target = obj;
    }
}
