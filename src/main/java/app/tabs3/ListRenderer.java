/*
 * Rebuilds a TabRow call when Compose invokes this object with a composer. The stored kind,
 * modifier, item-click callback, item list and three-argument lambda go to TabsKt.TabRow together
 * with two flag masks.
 */
package app.tabs3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListRenderer implements Function2 {
    public final int kind; public final Modifier modifier; public final Function1 onItemClick;
    public final List items; public final Function3 listState; public final int flags;
    public final int extraFlags;

    public ListRenderer(int kind, Modifier modifier, Function1 onItemClick, List items, Function3 listState, int flags, int extraFlags) {
        this.kind = kind; this.modifier = modifier; this.onItemClick = onItemClick; this.items = items; this.listState = listState; this.flags = flags; this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind; Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only flags passes through updateChangedFlags with bit 0 set. extraFlags is passed
        // unchanged as the last argument, so keep the two masks in place when editing the call.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Modifier modifier = this.modifier; Function1 onItemClick = this.onItemClick; List items = this.items;
        Function3 listState = this.listState; int extraFlags = this.extraFlags;
        TabsKt.TabRow(kind, modifier, onItemClick, items, listState, composer, updatedFlags, extraFlags);
        return Unit.INSTANCE;
    }
}
