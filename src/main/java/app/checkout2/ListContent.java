package app.checkout2;

import C0.K0_2;
import C0.k_2;
import androidx.compose.ui.Modifier;
import i0.z0_2;
import j0.G_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import list.item.ProductListItemListener;

import java.util.List;

/**
 * Re-invokes ItemList with the captured items, listener, style, colors and modifier.
 */
public final class ListContent implements Function2 {

    public final List items;
    public final ProductListItemListener eventList;
    public final G_2 textStyle;
    public final z0_2 colors;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * Names are shifted: colors becomes the listener and onClick becomes the colors field, so
     * match arguments by position.
     */
    public ListContent(
            List options,
            ProductListItemListener colors,
            G_2 window, z0_2 onClick,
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
        // Bit 0 is always set here, so a caller passing 0 still sends 1 to K0_2.c.
        final int i = K0_2.c(changedFlags | 1);
        z0_2 spec = colors;
        final Modifier m = modifier;
        CompleteOrderComponents.ItemList(items, eventList, textStyle, spec, m, (k_2) composer, i);
        return Unit.INSTANCE;
    }
}
