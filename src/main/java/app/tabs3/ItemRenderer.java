/*
 * Rebuilds a Tab call with stored arguments when Compose invokes this object with a composer. The
 * tab item data, the selected flag, the no-argument click callback, the one-argument callback and
 * the content lambda go to TabsKt.Tab in that order.
 */
package app.tabs3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemRenderer implements Function2 {
    public final TabItemData state; public final boolean selected; public final Function0 onClick; public final Function1 onLongClick;
    public final Function2 content; public final int flags;

    public ItemRenderer(TabItemData state, boolean selected, Function0 onClick, Function1 onLongClick, Function2 content, int flags) {
        this.state = state; this.selected = selected; this.onClick = onClick; this.onLongClick = onLongClick; this.content = content; this.flags = flags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The stored flags feed the call, not the incoming mask. Bit 0 is set so the restart
        // counts as forced before updateChangedFlags adjusts the rest of the mask.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        TabItemData state = this.state; boolean selected = this.selected; Function0 onClick = this.onClick;
        Function1 onLongClick = this.onLongClick; Function2 content = this.content;
        TabsKt.Tab(state, selected, onClick, onLongClick, content, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
