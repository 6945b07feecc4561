/*
 * Clears one selection: invoke sets the shared checked state to false and records false for the
 * key's type in the selections map, so the state and the map agree afterwards.
 */
package app.compose.screens3;

import androidx.compose.runtime.MutableState;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import receipt.CheckoutTooltip;
import receipt.ReceiptTotalTooltip;

public final class ResetSelectionAction implements Function0 {

    public final Map selections;

    public final ReceiptTotalTooltip key;

    public final MutableState checkedState;

    public ResetSelectionAction(Map selections,
                                ReceiptTotalTooltip key,
                                MutableState checkedState) {
        this.selections = selections;
        this.key = key;
        this.checkedState = checkedState;
    }

    @Override
    public final Object invoke() {
        checkedState.setValue(Boolean.FALSE);
        CheckoutTooltip.ItemKey itemKey = key.type;
        // put overwrites an existing entry for this item key or adds a new one.
        selections.put(itemKey, Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
