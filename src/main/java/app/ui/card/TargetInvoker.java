/*
 * Replays one of two single-argument composables: mode 0 draws CardSections.renderTexts for
 * product offer card data, and any other mode shows AlternativesScreenKt.AlternativesScreen with
 * an AlternativeIngredientViewModel. target is cast inside invoke, so its type must match the mode
 * or a ClassCastException is thrown.
 */
package app.ui.card;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.alternatives.AlternativesScreenKt;

import app.cooking.AlternativeIngredientViewModel;

import bonus.ProductOfferCardViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TargetInvoker implements Function2 {
    // selects the composable that invoke() forwards to
    public final int mode;
    public final Object target;
    public final int changedFlags;

    public TargetInvoker(Object target, int changedFlags, int mode) {
        this.mode = mode;
        this.target = target;
        this.changedFlags = changedFlags;
    }

    /**
     * obj is the Composer, and the parameter named composer is the boxed Integer, which is only
     * null-checked.
     */
    @Override public Unit invoke(Object obj, Object composer) {
        switch (mode) {
            case 0: {
                Composer po = (Composer)obj;
                ((Integer)composer).intValue();
                // In both branches bit 0 is set on the stored flags before updateChangedFlags.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                CardSections.renderTexts((ProductOfferCardViewData)target, po, updatedChanged);
                return Unit.INSTANCE;
            }
            default: {
                Composer po = (Composer)obj;
                ((Integer)composer).getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                AlternativesScreenKt.AlternativesScreen((AlternativeIngredientViewModel)target, po, updatedChanged);
                return Unit.INSTANCE;
            }
        }
    }
}
