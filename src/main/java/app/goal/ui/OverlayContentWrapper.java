/*
 * Stores every argument GoalEditorKt2Kt.GoalEditorScreen needs except the Composer, and replays
 * that call when invoked with a Composer and an Integer. The Integer is unboxed only as a type
 * check. The flags handed on are the stored changedFlags with bit 0 set, after updateChangedFlags
 * has processed them.
 */
package app.goal.ui;

import validation.ContentState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OverlayContentWrapper implements Function2 {
    public final ContentState state;
    public final Function1 onDismiss;
    public final Function1 onConfirm;
    public final Function0 onCancel;
    public final Function2 title;
    public final Function2 message;
    public final Function0 onAction;
    /**
     * Source of the flags that invoke passes on; it is fixed when the wrapper is built.
     */
    public final int changedFlags;

    public OverlayContentWrapper(final ContentState state, final Function1 onDismiss, final Function1 onConfirm, final Function0 onCancel, final Function2 title, final Function2 message, final Function0 onAction, final int changedFlags) {
        super();
        this.state = state;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.title = title;
        this.message = message;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composerObj, final Object changedObj) {
        ((Integer) changedObj).intValue();
        final Composer composer = (Composer) composerObj;
        // With changedFlags of 0 this passes 1 into updateChangedFlags, so bit 0 is always set on
        // input whatever was captured.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        // onDismiss and onConfirm are both Function1, onCancel and onAction both Function0, and
        // title and message both Function2. Each pair must stay in constructor order, because a
        // swap would not be caught by the compiler.
        GoalEditorKt2Kt.GoalEditorScreen(state, onDismiss, onConfirm, onCancel, title, message, onAction, composer, flags);
        return Unit.INSTANCE;
    }
}
