/*
 * Puts three unrelated actions behind one no-argument function, each casting the single stored
 * target by kind. The returned value differs per kind.
 */
package app.compose.actions;

import androidx.compose.runtime.SnapshotStateKt;

import app.giftcard.GiftCardFormViewData;

import app.debitcard.enrollment.EnrollmentFragment;

import orderdetail.OrderDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs one of several actions on the stored target, chosen by kind; any kind other than 0 and 1
 * resolves a color from the target's resources.
 */
public final class SwitchingAction implements Function0 {
    public final int kind;
    public final Object target;

    public SwitchingAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (kind) {
            case 0:
                // Each call builds a new state holder seeded with the current PIN input value and
                // compared structurally. Later changes to pinCodeInput are not reflected in it.
                return SnapshotStateKt.mutableStateOf(((GiftCardFormViewData) target).pinCodeInput.value, SnapshotStateKt.structuralEqualityPolicy());
            case 1:
                EnrollmentFragment.viewModelOf((EnrollmentFragment) target).onAction();
                return Unit.INSTANCE;
            default:
                {
                    OrderDetailFragment.Companion companion = OrderDetailFragment.companion;
                    // Returns the color as a boxed Integer; with a null theme, no theme attributes
                    // are applied.
                    return androidx.core.content.res.ResourcesCompat.getColor(((OrderDetailFragment) target).getResources(), 2131099718, null);
                }
        }
    }
}
