/*
 * Keeps every argument of one FormContent call, plus two changed-flag words, so the Compose
 * runtime can run that call again with the same inputs when its scope restarts. The twelve stored
 * values go back in constructor order, and the composer comes from the invoke call itself.
 */
package app.composeui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function5;
import ixnobex.ZalbeBexFormViewData2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda that re-invokes FormContent with the captured arguments.
public final class ButtonContentLambda implements Function2 {
    public final Modifier modifier;
    public final ZalbeBexFormViewData2 key;
    public final Function2 onClick;
    public final Function5 actions;
    public final Function2 content;
    public final Function1 onFocus;
    public final Function2 leading;
    public final Function1 onSelect;
    public final Function0 onCancel;
    public final Function1 onValueChange;
    public final Function1 onDone;
    public final Function2 trailing;
    /**
     * First changed-flag word. Invoke sets its bit 0 before normalising it, which makes the
     * restarted FormContent recompose instead of skipping.
     */
    public final int flags;
    /**
     * Second changed-flag word. It only goes through updateChangedFlags and gets no forced bit.
     */
    public final int mask;

    public ButtonContentLambda(Modifier modifier, ZalbeBexFormViewData2 key, Function2 onClick, Function5 actions,
                        Function2 content, Function1 onFocus, Function2 leading, Function1 onSelect,
                        Function0 onCancel, Function1 onValueChange, Function1 onDone, Function2 trailing,
                        int flags, int mask) {
        this.modifier = modifier;
        this.key = key;
        this.onClick = onClick;
        this.actions = actions;
        this.content = content;
        this.onFocus = onFocus;
        this.leading = leading;
        this.onSelect = onSelect;
        this.onCancel = onCancel;
        this.onValueChange = onValueChange;
        this.onDone = onDone;
        this.trailing = trailing;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer c = (Composer) composerObj;
        FormComposableKtKt.FormContent(modifier, key, onClick, actions, content, onFocus, leading, onSelect,
            onCancel, onValueChange, onDone, trailing, c,
            RecomposeScopeImplKt.updateChangedFlags(flags | 1), RecomposeScopeImplKt.updateChangedFlags(mask));
        return Unit.INSTANCE;
    }
}
