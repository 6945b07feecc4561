/*
 * Runs one of three actions chosen by kind, casting the shared target to the type that action
 * needs: 0 invokes it as a Function0, 1 shows the "ImportantInformation" dialog for it as a
 * ConfigHolder, any other value dismisses it as a ProductBundleFragment. A target of the wrong
 * type for its kind throws ClassCastException.
 */
package app.ui.components;

import app.giftcard.ui.ProductBundleFragment;
import app.overview.OverviewHost;
import dialogs.ConfigDialogs;
import dialogs.ConfigHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexedDispatchAction implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * Arguments come target first, then kind.
     */
    public IndexedDispatchAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            case 1:
                // getClass throws NullPointerException if OverviewHost.instance is null, before
                // any dialog is shown.
                OverviewHost.instance.getClass();
                ConfigDialogs.showDialog((ConfigHolder) this.target, "ImportantInformation", null, 6);
                return Unit.INSTANCE;
            default:
                ((ProductBundleFragment) this.target).dismiss();
                return Unit.INSTANCE;
        }
    }
}
