/*
 * Computes a Boolean from an item's form id, the current name and the current selection. Both
 * states are read each time invoke runs, not when the object is built.
 */
package app.composeui;

import androidx.compose.runtime.MutableState;

import ixnobex.ZalbeBexFormViewData2;

import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// True when the predicate accepts the item's id with the current name and nothing is selected.
public final class FilterPredicate implements Function0 {
    public final Function2 predicate;
    public final ZalbeBexFormViewData2 item;
    public final MutableState nameState;
    public final MutableState selectionState;

    public FilterPredicate(Function2 predicate, ZalbeBexFormViewData2 item,
                    MutableState nameState, MutableState selectionState) {
        this.predicate = predicate;
        this.item = item;
        this.nameState = nameState;
        this.selectionState = selectionState;
    }

    @Override
    public final Object invoke() {
        String formId = item.getFormId();
        // The predicate must return a non-null Boolean. It runs first, so the selection state is
        // read only when the name matches.
        boolean nameMatch = ((Boolean) predicate.invoke(formId, nameState.getValue()));
        if (!nameMatch) {
            return false;
        }
        Set sel = (Set) selectionState.getValue();
        // The selection must hold a non-null Set. Any selected entry makes the result false, even
        // when the name matches.
        return sel.isEmpty();
    }
}
