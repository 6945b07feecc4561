/*
 * Holds the captured arguments of one of two composables and, when invoked with a Composer and an
 * Integer, calls that composable again with them. The variant field picks the target:
 * GoalTargetField for 0, showNutriScore for any other value. The same three object slots are cast
 * to different types in each branch, so whoever builds the wrapper must pair each variant with
 * arguments of the matching types, or invoke throws ClassCastException.
 */
package app.goal.ui;

import app.actions.ActionCallback;
import app.model.basket.NutriScoreLabelViewData;
import app.ui.components.IntFieldValue;

import validation.ValidationError;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.bubble.ui.NutriScoreKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchContentWrapper implements Function2 {
    // Selects which composable this shared wrapper renders: 0 for the goal target field, anything else for the Nutri-Score label.
    public final int variant;
    public final int changedFlags;
    public final Object first;
    public final Object second;
    public final ActionCallback third;

    /**
     * The argument order is changedFlags, variant, third, first, second, which differs from the
     * field order; swapping the two ints would still compile but would pick the wrong branch.
     */
    public DispatchContentWrapper(final int changedFlags, int variant, final ActionCallback third, Object first, Object second) {
        super();
        this.variant = variant;
        this.first =first;
        this.second =second;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composerObj, final Object changedObj) {
        switch (variant) {
            case 0: {
                ((Integer) changedObj).intValue();
                final Composer composer = (Composer) composerObj;
                // Bit 0 is set on the captured mask before updateChangedFlags adjusts it. The
                // composable gets this derived mask, and changedObj is only unboxed, so a null or
                // non-Integer second argument throws.
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
                // In this branch third must also be a Function1 and first an IntFieldValue; second
                // may hold any ValidationError or null, since casting null succeeds.
                GoalEditorKt.GoalTargetField((IntFieldValue) first, (ValidationError) second, (Function1) third, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) changedObj).intValue();
                final Composer composer = (Composer) composerObj;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                NutriScoreLabelViewData nutriScore = (NutriScoreLabelViewData) second;
                // Here third is used as a Function0 and first as a Modifier, the reverse of
                // variant 0's typing of the same slots.
                Function0 onClick = (Function0) third;
                NutriScoreKt.showNutriScore((Modifier) first, nutriScore, onClick, composer, flags);
                return Unit.INSTANCE;
            }
        }

    }
}
