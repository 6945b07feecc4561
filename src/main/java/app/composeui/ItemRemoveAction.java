/*
 * Pairs a fixed value with an item and a state holder. On each invoke it passes five values to the
 * actions callback in this order: title, form id, action, fixed value, current state value.
 */
package app.composeui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function5;
import ixnobex.ZalbeBexFormViewData2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Reports the item's fields together with the given value and the current state value.
public final class ItemRemoveAction implements Function0 {
    public final Function5 actions;
    public final ZalbeBexFormViewData2 key;
    public final String value;
    public final MutableState valueState;

    public ItemRemoveAction(Function5 actions, ZalbeBexFormViewData2 key, String value, MutableState valueState) {
        this.actions = actions;
        this.key = key;
        this.value = value;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke() {
        String title = key.getTitle();
        // Read at invoke time, so the callback sees the latest state, not the value held when the
        // object was built.
        Object current = valueState.getValue();
        String formId = key.getFormId();
        String action2 = key.getAction();
        actions.invoke(title, formId, action2, value, current);
        return Unit.INSTANCE;
    }
}
