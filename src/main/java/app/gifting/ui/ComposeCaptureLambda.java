/*
 * Recomposition callback that redraws one of two composables with the Composer it is handed.
 * caseIndex 0 draws ValidatedTextField with the captured Function1, and any other index draws
 * QuateVelListScreen with the captured view model.
 */
package app.gifting.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.quatevel.ui.QuateVelPreviews;
import app.draderex.QuateVelViewModel;

/**
 * Function2 keyed by caseIndex; captured is either a Function1 or a QuateVelViewModel.
 */
public final class ComposeCaptureLambda implements Function2 {
    public final Object captured;
    /**
     * Flag bits from the first call, reused unchanged on every re-invocation; the Integer passed
     * to invoke never replaces them.
     */
    public final int changedFlags;
    public final int caseIndex;

    public ComposeCaptureLambda(Object obj, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.captured = obj;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        int caseIndex = this.caseIndex;
        Composer composer = (Composer) obj;
        Integer num = (Integer) changedArg;
        switch (caseIndex) {
            case 0:
                // Unboxing throws on a null argument, but the value itself is discarded.
                num.intValue();
                ValidatedTextFieldKt.ValidatedTextField(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer, (Function1) this.captured);
                return Unit.INSTANCE;
            // Every caseIndex other than 0 expects a QuateVelViewModel.
            default:
                num.getClass();
                // ORing with 1 sets bit 0 before updateChangedFlags: stored flags of 6 go in as 7.
                int changedFlagsOf = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                QuateVelPreviews.QuateVelListScreen((QuateVelViewModel) this.captured, composer, changedFlagsOf);
                return Unit.INSTANCE;
        }
    }
}
