/*
 * Stores the list, callbacks, enabled flag and two changed-flag words of one FormFieldList call,
 * so the Compose runtime can replay that call with the same inputs when its scope restarts. The
 * twelve stored values go back in constructor order, followed by the composer passed to invoke.
 */
package app.composeui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda that re-invokes FormFieldList with the captured arguments.
public final class ListContentLambda implements Function2 {
    public final Modifier modifier;
    public final List items;
    public final Function2 onItemClick;
    public final Function1 onValueChange;
    public final Function2 content;
    public final Function1 onDone;
    public final Function0 onCancel;
    public final boolean enabled;
    public final Function2 trailing;
    public final Function1 onSelect;
    public final Function1 onFocus;
    public final Function2 leading;
    /**
     * Bit 0 is set on this word before normalising, which forces FormFieldList to recompose
     * instead of skipping on restart.
     */
    public final int flags;
    /**
     * Normalised by updateChangedFlags, with no forced bit added.
     */
    public final int mask;

    public ListContentLambda(Modifier modifier, List items, Function2 onItemClick, Function1 onValueChange,
                      Function2 content, Function1 onDone, Function0 onCancel, boolean enabled,
                      Function2 trailing, Function1 onSelect, Function1 onFocus, Function2 leading,
                      int flags, int mask) {
        this.modifier = modifier;
        this.items = items;
        this.onItemClick = onItemClick;
        this.onValueChange = onValueChange;
        this.content = content;
        this.onDone = onDone;
        this.onCancel = onCancel;
        this.enabled = enabled;
        this.trailing = trailing;
        this.onSelect = onSelect;
        this.onFocus = onFocus;
        this.leading = leading;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer c = (Composer) composerObj;
        FormComposableKt.FormFieldList(modifier, items, onItemClick, onValueChange, content, onDone, onCancel,
            enabled, trailing, onSelect, onFocus, leading, c,
            RecomposeScopeImplKt.updateChangedFlags(flags | 1), RecomposeScopeImplKt.updateChangedFlags(mask));
        return Unit.INSTANCE;
    }
}
