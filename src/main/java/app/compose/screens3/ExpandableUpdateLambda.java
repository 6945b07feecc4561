/*
 * Replays a ReceiptItem call with a captured modifier, two booleans, a receipt line, a map and the
 * same handler set as DetailUpdateLambda, passing the Composer given to invoke. Only the two
 * leading booleans and the target function set it apart from that class; the argument order after
 * them is identical.
 */
package app.compose.screens3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import receipt.ReceiptLine;

public final class ExpandableUpdateLambda implements Function2 {
    public final Modifier modifier;
    public final boolean expanded;
    public final boolean enabled;
    public final ReceiptLine state;
    public final Map map;
    public final Function1 onChange;
    public final Function2 content;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDismiss;
    public final int flags;

    public ExpandableUpdateLambda(Modifier modifier, boolean expanded, boolean enabled, ReceiptLine state, Map map, Function1 onChange, Function2 content, Function0 onClick, Function0 onLongClick, Function0 onDismiss, int flags) {
        this.modifier = modifier;
        this.expanded = expanded;
        this.enabled = enabled;
        this.state = state;
        this.map = map;
        this.onChange = onChange;
        this.content = content;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg, Object parameter) {
        Composer composer = (Composer)arg;
        ((Integer)parameter).intValue();
        arg = this.modifier;
        boolean isExpanded = this.expanded;
        boolean isEnabled = this.enabled;
        ReceiptLine receiptItem = this.state;
        Map map = this.map;
        Function1 changeHandler = this.onChange;
        Function2 contentLambda = this.content;
        Function0 clickHandler = this.onClick;
        Function0 longClickHandler = this.onLongClick;
        Function0 dismissHandler = this.onDismiss;
        // Bit 0 is set before updateChangedFlags whatever was captured; for a stored mask of 4 the
        // call receives updateChangedFlags(5).
        int i = this.flags | 0x1;
        // Arguments go in field declaration order, with the Composer and adjusted mask appended
        // last.
        ReceiptItemKt.ReceiptItem((Modifier)arg, isExpanded,
                isEnabled, receiptItem, map, changeHandler,
                contentLambda, clickHandler, longClickHandler,
                dismissHandler, composer, RecomposeScopeImplKt.updateChangedFlags(i));
        return Unit.INSTANCE;
    }
}
