/*
 * Captures every argument of LazyColumnToolbar.ToolbarLazyColumn and repeats that call when
 * invoked with a Composer and an Integer. The two int fields play different roles. flags is an
 * ordinary argument forwarded untouched, while flags2 is the changed mask that gets bit 0 set and
 * goes through updateChangedFlags.
 */
package app.checkout;

import androidx.compose.ui.Modifier;

import app.label.text.ResourceString;
import app.label.text.UiText;
import app.ui.lazy.LazyListState;
import app.ui.components.CollapsibleToolbarState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListContentLambda implements Function2 {
    public final Modifier modifier;
    /**
     * Declared as UiText, but the constructor only ever assigns it a ResourceString. That is why
     * invoke can cast it back to ResourceString.
     */
    public final UiText items;
    public final UiText selected;
    public final int flags;
    public final LazyListState sortOrder;
    public final CollapsibleToolbarState filter;
    public final Function0 onClick;
    public final Function1 onSelect;
    public final int flags2;

    public ListContentLambda(Modifier modifier, ResourceString resourceString, UiText uiText, int i, LazyListState lazyListState, CollapsibleToolbarState collapsibleToolbarState, Function0 function0, Function1 function1, int i2) {
        this.modifier = modifier;
        this.items = resourceString;
        this.selected = uiText;
        this.flags = i;
        this.sortOrder = lazyListState;
        this.filter = collapsibleToolbarState;
        this.onClick = function0;
        this.onSelect = function1;
        this.flags2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags2 | 1);
        Function1 function1 = this.onSelect;
        LazyColumnToolbar.ToolbarLazyColumn(this.modifier, (ResourceString) this.items, this.selected, this.flags, this.sortOrder, this.filter, this.onClick, function1, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
