/*
 * Holds a CelebrationState, two booleans, eight callbacks and two change masks for
 * SavingsContent.SavingsOverview, and calls it again when invoked with a Composer, returning Unit.
 * The changed value it receives is unboxed and ignored, so only the captured masks are used. The
 * field order mirrors the SavingsOverview parameter order. The Composer comes after the eleven
 * values and before the two masks.
 */
package app.callbacks2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.ui.state.CelebrationState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Lambda for rendering the savings overview content. */
public final class ScreenContentLambda implements Function2 {
    public final CelebrationState state;
    public final boolean enabled;
    public final boolean visible;
    public final Function1 onValueChange;
    public final Function1 onFocusChange;
    public final Function0 onBack;
    public final Function0 onNext;
    public final Function0 onDone;
    public final Function1 onSearch;
    public final Function1 onSubmit;
    public final Function0 onRetry;
    /**
     * This is the first change mask, and it is the one that gets bit 0 set in invoke: 2 becomes 3
     * and 3 stays 3.
     */
    public final int flags;
    /**
     * Second change mask, covering the later parameters. Compose spreads change bits over several
     * ints once a composable has more parameters than one int can describe.
     */
    public final int changedFlags;

    public ScreenContentLambda(CelebrationState state, boolean enabled, boolean visible,
                                Function1 onValueChange, Function1 onFocusChange,
                                Function0 onBack, Function0 onNext, Function0 onDone,
                                Function1 onSearch, Function1 onSubmit, Function0 onRetry,
                                int flags, int changedFlags) {
        this.state = state;
        this.enabled = enabled;
        this.visible = visible;
        this.onValueChange = onValueChange;
        this.onFocusChange = onFocusChange;
        this.onBack = onBack;
        this.onNext = onNext;
        this.onDone = onDone;
        this.onSearch = onSearch;
        this.onSubmit = onSubmit;
        this.onRetry = onRetry;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object rawComposer, Object changed) {
        Composer composer = (Composer) rawComposer;
        ((Integer) changed).intValue();

        // The flags are passed through RecomposeScopeImplKt.updateChangedFlags with bit 1 set, while the second mask goes through
        // unchanged. Keeping the two masks apart matters because SavingsOverview reads them as
        // separate arguments.
        int newFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // No bit is ORed into this mask, so a stored 4 is converted as 4.
        int newChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags);
        SavingsContent.SavingsOverview(state, enabled, visible, onValueChange, onFocusChange, onBack,
                onNext, onDone, onSearch, onSubmit, onRetry, composer, newFlags, newChangedFlags);

        return Unit.INSTANCE;
    }
}
