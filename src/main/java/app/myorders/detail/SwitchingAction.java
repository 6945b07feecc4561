/*
 * Zero-argument callback whose behavior is chosen by kind. A kind of 0 sends back-press handling
 * for a binding to a PrivacyConsentDialogFragment; any other value passes an OrderAction to an
 * OrderDetailActionLaneAdapterDelegate's click callback.
 */
package app.myorders.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.databinding4.SwitcherLayoutBinding;
import app.orderui.OrderAction;

import nl.ah.appie.myorders.detail.adapters.OrderDetailActionLaneAdapterDelegate;

public final class SwitchingAction implements Function0 {

    public final int kind;

    public final Object target;

    public final Object argument;

    public SwitchingAction(int i10, Object obj, Object obj2) {
        this.kind = i10;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i10 = this.kind;
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (i10) {
            case 0:
                ((PrivacyConsentDialogFragment) obj2).handleBackPressed((SwitcherLayoutBinding) obj);
                break;
            // Covers every non-zero kind. For example, kind 1 with a delegate target and an
            // OrderAction argument invokes getOnActionClicked with that action; a mismatched
            // target or argument type fails with a ClassCastException.
            default:
                ((OrderDetailActionLaneAdapterDelegate) obj2).getOnActionClicked().invoke((OrderAction) obj);
                break;
        }
        return Unit.INSTANCE;
    }
}
