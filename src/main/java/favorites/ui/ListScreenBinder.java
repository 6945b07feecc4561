/*
 * Captures the eleven inputs of ShoppingListKt.ShoppingList, plus two changed masks, and replays
 * the call with the Composer passed to invoke. The inputs are an item list, a key set, five
 * Function2 slots, a click callback, a j0.G_2, padding values and a modifier.
 */
package favorites.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListScreenBinder implements Function2 {
    /**
     * The List and the Set are stored by reference, so changes made to them elsewhere are seen on
     * the next invoke.
     */
    public final List items;
    public final Set keys;
    public final Function2 header;
    public final Function2 footer;
    public final Function2 empty;
    public final Function2 loading;
    public final Function2 error;
    public final Function1 onItemClick;
    public final j0.G_2 listState;
    public final androidx.compose.foundation.layout.PaddingValues scrollState;
    public final Modifier modifier;
    public final int changedFlags;
    public final int extraFlags;

    public ListScreenBinder(List items, Set keys, Function2 header, Function2 footer, Function2 empty, Function2 loading, Function2 error, Function1 onItemClick, j0.G_2 listState, androidx.compose.foundation.layout.PaddingValues scrollState, Modifier modifier, int changedFlags, int extraFlags) {
        this.items = items;
        this.keys = keys;
        this.header = header;
        this.footer = footer;
        this.empty = empty;
        this.loading = loading;
        this.error = error;
        this.onItemClick = onItemClick;
        this.listState = listState;
        this.scrollState = scrollState;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer p1i = (Composer) p1;
        int p2i = (Integer) p2;
        int p0 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The second mask is not ORed with 1. With changedFlags 0 and extraFlags 0, the values fed
        // to updateChangedFlags are 1 and 0.
        int p5 = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags);
        androidx.compose.foundation.layout.PaddingValues p9 = this.scrollState;
        Modifier p10 = this.modifier;
        // Arguments follow constructor order, then come the Composer and the two converted masks.
        ShoppingListKt.ShoppingList(this.items, this.keys, this.header, this.footer, this.empty, this.loading, this.error, this.onItemClick, this.listState, p9, p10, p1i, p0, p5);
        return Unit.INSTANCE;
    }
}
