/*
 * Carries a loaded ContentState together with the callbacks and Modifier of
 * GoalEditorKt.GoalEditor, and calls GoalEditor with them when invoked with a Composer. Unlike the
 * other wrappers, the Integer argument is checked with getClass after the cast, which still throws
 * on null or a non-Integer. Flags come from the stored changedFlags with bit 0 set, via
 * updateChangedFlags.
 */
package app.goal.ui;

import validation.ContentState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StateContentWrapper implements Function2 {
    public final ContentState.Loaded state;
    public final Function1 onValueChange;
    public final Function1 onDone;
    public final Function2 onInput;
    public final Function2 onTrailing;
    public final Function0 onBack;
    public final Modifier modifier;
    public final int changedFlags;

    public StateContentWrapper(final ContentState.Loaded state, final Function1 onValueChange, final Function1 onDone, final Function2 onInput, final Function2 onTrailing, final Function0 onBack, final Modifier modifier, final int changedFlags) {
        super();
        this.state = state;
        this.onValueChange = onValueChange;
        this.onDone = onDone;
        this.onInput = onInput;
        this.onTrailing = onTrailing;
        this.onBack = onBack;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composerObj, final Object changedObj) {
        ((Integer) changedObj).getClass();
        final Composer composer = (Composer) composerObj;
        // The invoke-time Integer plays no part here; only the captured mask determines the flags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        final Function0 onBack = this.onBack;
        final Modifier modifier = this.modifier;
        // onValueChange and onDone are both Function1, and onInput and onTrailing both Function2.
        // Their positions must match GoalEditor's parameters, since a swap compiles without
        // complaint.
        GoalEditorKt.GoalEditor(state, onValueChange, onDone, onInput, onTrailing, onBack, modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
