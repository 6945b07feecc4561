/*
 * Restart lambda for the consent screen. It captures the arguments of one ConsentScreen call. When
 * Compose invokes it with a Composer and an Integer, it repeats that call with the same modifier,
 * state and callbacks, and only the changed flags are recomputed.
 */
package app.compose6;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import enrollment.EnrollmentConfirmationViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final Modifier modifier;
    public final EnrollmentConfirmationViewData state;
    public final Function0 onAction;
    public final Function0 onSecondaryAction;
    public final Function0 onTertiaryAction;

    public final int changedFlags;

    public ContentLambda(final Modifier modifier, final EnrollmentConfirmationViewData state, final Function0 onAction, final Function0 onSecondaryAction, final Function0 onTertiaryAction, final int changedFlags) {
        this.modifier = modifier;
        this.state = state;
        this.onAction = onAction;
        this.onSecondaryAction = onSecondaryAction;
        this.onTertiaryAction = onTertiaryAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        // The Composer comes first. The second argument must be an Integer, or the cast below
        // throws ClassCastException, but its value never reaches ConsentScreen.
        final Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        // Bit 0 is ORed into the captured flags before updateChangedFlags normalizes them for this
        // re-invocation.
        final int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        Function0 onFirstTertiaryAction = onSecondaryAction;
        Function0 onSecondaryAction = onTertiaryAction;
        // The locals only rename the captured callbacks: ConsentScreen receives onAction,
        // onSecondaryAction and onTertiaryAction in that order.
        ConsentScreenKt.ConsentScreen(modifier, state, onAction, onFirstTertiaryAction, onSecondaryAction, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
