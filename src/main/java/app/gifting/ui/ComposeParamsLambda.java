/*
 * Recomposition callback that captures the screen state, four Function1 callbacks, three Function2
 * slots and one Function0. It replays them into GiftingScreenContent with the Composer it receives
 * and the stored flags with bit 0 set.
 */
package app.gifting.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeParamsLambda implements Function2 {
    public final Function2 contentSlot;
    public final Function1 onChangeCallback;
    public final Function1 onDismissCallback;
    public final Function1 onFocusCallback;
    public final Function0 onResetAction;
    public final Function1 onToggleCallback;
    public final Function2 leadingSlot;
    public final Function2 trailingSlot;
    public final GiftingScreenState state;
    public final int changedFlags;

    /**
     * Parameters arrive in the order GiftingScreenContent takes them: state, onChange, content,
     * onDismiss, trailing, onReset, onToggle, leading, onFocus. invoke passes them back in the
     * same order, so both lists must change together.
     */
    public ComposeParamsLambda(
            GiftingScreenState giftingState, Function1 onChange, Function2 content, Function1 onDismiss, Function2 trailing,
            Function0 onReset, Function1 onToggle, Function2 leading, Function1 onFocus, int changedFlags
    ) {
        this.state = giftingState;
        this.onChangeCallback = onChange;
        this.contentSlot = content;
        this.onDismissCallback = onDismiss;
        this.trailingSlot = trailing;
        this.onResetAction = onReset;
        this.onToggleCallback = onToggle;
        this.leadingSlot = leading;
        this.onFocusCallback = onFocus;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        Composer composer = (Composer) obj;
        ((Integer) changedArg).getClass();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function2 function2 = this.leadingSlot;
        Function1 function1 = this.onFocusCallback;
        GiftingScreen.GiftingScreenContent(this.state, this.onChangeCallback, this.contentSlot, this.onDismissCallback,
                this.trailingSlot, this.onResetAction, this.onToggleCallback, function2, function1,
                composer, flags
        );
        return Unit.INSTANCE;
    }
}
