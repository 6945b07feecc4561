/*
 * Captures the inputs of GoalEditorKt.GoalNameField and replays that composable when invoked with
 * a Composer. The Integer argument is only cast and unboxed, so null or another type throws. The
 * forwarded flags are the stored changedFlags with bit 0 set, run through updateChangedFlags.
 */
package app.goal.ui;

import app.focus.FocusManagerHolder;
import app.state.ScreenState;

import validation.ValidationError;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SliderContentWrapper implements Function2 {
    public final ScreenState progress;
    public final ValidationError state;
    public final FocusManagerHolder contentPadding;
    public final Function1 onChange;
    public final int changedFlags;

    public SliderContentWrapper(final ScreenState progress, final ValidationError state, final FocusManagerHolder contentPadding, final Function1 onChange, final int changedFlags) {
        super();
        this.progress = progress;
        this.state = state;
        this.contentPadding = contentPadding;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke (final Object composerObj, final Object changedObj){
       ((Integer) changedObj).intValue();
        final Composer composer = (Composer) composerObj;
        // Bit 0 is ORed in before the runtime adjusts the mask, so a captured 0 becomes 1 on
        // input.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
        // The forwarding order matches the constructor: progress, state, contentPadding, onChange,
        // then the composer and flags.
        GoalEditorKt.GoalNameField(progress, state, contentPadding, onChange, composer, flags);
        return Unit.INSTANCE;
    }
}
