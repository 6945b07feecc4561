/*
 * Restart lambda for SearchTextField: it keeps the nine arguments and the change word from the
 * first call so the Compose runtime can call SearchTextField again with identical values when it
 * reruns this scope. The Composer comes from the runtime on each call; nothing else is read from
 * the arguments.
 */
package app.filter.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.graphics.Brush;

import androidx.compose.ui.focus.FocusRequester;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionFieldLambda implements Function2 {
    public final Modifier modifier;
    public final String label;
    public final Function1 onValueChange;
    public final Function0 onDone;
    public final boolean enabled;
    /**
     * Typed TextStyle; the next field, textStyle, is typed Brush, and SearchTextField receives
     * them in this order.
     */
    public final TextStyle visualTransformation;
    public final Brush textStyle;
    public final FocusRequester owner;
    public final Function1 onFocusChange;
    /**
     * Single change word for all nine parameters; it is rewritten on every rerun and never stored
     * back.
     */
    public final int changedBits;

    public ActionFieldLambda(
            Modifier modifier,
            String label,
            Function1 onValueChange,
            Function0 onDone,
            boolean enabled,
            TextStyle visualTransformation,
            Brush textStyle,
            FocusRequester owner,
            Function1 onFocusChange,
            int changedBits) {
        this.modifier = modifier;
        this.label = label;
        this.onValueChange = onValueChange;
        this.onDone = onDone;
        this.enabled = enabled;
        this.visualTransformation = visualTransformation;
        this.textStyle = textStyle;
        this.owner = owner;
        this.onFocusChange = onFocusChange;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer c = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 forces the restarted call to recompose; this composable takes one changed word, and
        // the defaults mask is 0 since every argument is passed.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        // Order here must match SearchTextField; onValueChange and onFocusChange are both
        // Function1, so swapping them would still compile.
        SearchTextFieldKtKt.SearchTextField(
                this.modifier, this.label, this.onValueChange, this.onDone, this.enabled,
                this.visualTransformation, this.textStyle, this.owner, this.onFocusChange,
                c, flags, 0);
        return Unit.INSTANCE;
    }
}
