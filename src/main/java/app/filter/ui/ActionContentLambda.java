/*
 * Restart lambda for SearchBar: it captures all nine arguments plus two int words from the first
 * call and, when the Compose runtime reruns the scope, calls SearchBar again with the same values.
 * Only changedBits is rewritten before the call; extraBits is passed exactly as captured.
 */
package app.filter.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionContentLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final Function0 onDismiss;
    public final Function1 onSelected;
    public final Function0 onLongClick;
    public final FocusRequester owner;
    public final boolean enabled;
    /**
     * Change word for the nine parameters; bit 0 is forced on at each rerun so the call recomposes
     * rather than skips.
     */
    public final int changedBits;
    /**
     * Passed last and as captured, in the defaults-mask slot that follows the change word.
     */
    public final int extraBits;

    public ActionContentLambda(
            String title,
            String subtitle,
            Function1 onValueChange,
            Modifier modifier,
            Function0 onDismiss,
            Function1 onSelected,
            Function0 onLongClick,
            FocusRequester owner,
            boolean enabled,
            int changedBits,
            int extraBits) {
        this.title = title;
        this.subtitle = subtitle;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.onDismiss = onDismiss;
        this.onSelected = onSelected;
        this.onLongClick = onLongClick;
        this.owner = owner;
        this.enabled = enabled;
        this.changedBits = changedBits;
        this.extraBits = extraBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer c = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        // Argument order must match SearchBar exactly; several neighbours share a type (two
        // Strings, two Function0, two Function1), so a swap still compiles.
        SearchBarKtKt.SearchBar(
                this.title, this.subtitle, this.onValueChange, this.modifier, this.onDismiss,
                this.onSelected, this.onLongClick, this.owner, this.enabled, c, flags, this.extraBits);
        return Unit.INSTANCE;
    }
}
