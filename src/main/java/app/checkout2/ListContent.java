/*
 * Renders a list through CompleteOrderComponents.ItemList. It hands over the stored List, a
 * ProductListItemListener, a G_2 value, padding values and a Modifier, together with the composer
 * given to invoke.
 */
package app.checkout2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.PaddingValues;
import j0.G_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import list.item.ProductListItemListener;

import java.util.List;

public final class ListContent implements Function2 {

    /**
     * This is a raw List, so no element type is checked here, and the same reference reaches
     * ItemList on every call.
     */
    public final List items;
    public final ProductListItemListener eventList;
    public final G_2 textStyle;
    public final PaddingValues colors;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * The parameter named colors fills eventList, the one named onClick fills the colors field,
     * and selectedIndex becomes changedFlags.
     */
    public ListContent(
            List options,
            ProductListItemListener colors,
            G_2 window, PaddingValues onClick,
            Modifier painterResId, int selectedIndex) {
        items = options;
        eventList = colors;
        textStyle = window;
        this.colors = onClick;
        modifier = painterResId;
        changedFlags = selectedIndex;
    }

    @Override
    public Object invoke(Object composer, Object index) {
        // Bit 0 is always set here, so a caller passing 0 still sends 1 to RecomposeScopeImplKt.updateChangedFlags.
        final int i = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        PaddingValues spec = colors;
        final Modifier m = modifier;
        CompleteOrderComponents.ItemList(items, eventList, textStyle, spec, m, (Composer) composer, i);
        return Unit.INSTANCE;
    }
}
