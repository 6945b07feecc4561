/*
 * Captures the seven arguments of GoalEditorKt.GoalInputFields plus a changed-bit mask, and when
 * invoked with a Composer calls GoalInputFields again with them. The Integer passed to invoke is
 * only unboxed, which throws if it is null or not an Integer. The mask actually forwarded comes
 * from the captured changedFlags with bit 0 set, passed through updateChangedFlags.
 */
package app.goal.ui;

import app.focus.FocusManagerHolder;
import app.state.ScreenState;
import app.ui.components.IntFieldValue;

import validation.ValidationError;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IndicatorContentWrapper implements Function2 {
    public final ScreenState progress;
    public final IntFieldValue icon;
    public final ValidationError startState;
    public final ValidationError endState;
    public final FocusManagerHolder contentPadding;
    public final Function1 onStart;
    public final Function1 onEnd;
    /**
     * Captured bitmask from which invoke derives the composer flags; invoke's own Integer argument
     * never feeds into them.
     */
    public final int changedFlags;

    public IndicatorContentWrapper(ScreenState progress, IntFieldValue icon, ValidationError startState, ValidationError endState, FocusManagerHolder contentPadding, Function1 onStart, Function1 onEnd, int changedFlags) {
        super();
        this.progress = progress;
        this.icon = icon;
        this.startState = startState;
        this.endState = endState;
        this.contentPadding = contentPadding;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composerObj, final Object changedObj) {
        ((Integer) changedObj).intValue();
        final Composer composer = (Composer) composerObj;
        final int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        // Arguments go in the order the constructor took them. The two ValidationError values and
        // the two Function1 callbacks share types, so swapping either pair at construction would
        // compile and silently cross them.
        GoalEditorKt.GoalInputFields(progress, icon, startState, endState, contentPadding, onStart, onEnd, composer, flags);
        return Unit.INSTANCE;
    }
}
