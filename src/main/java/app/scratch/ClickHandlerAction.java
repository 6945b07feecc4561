/*
 * Runs a click by handing the captured object to a one-argument callback. The mode, fixed at
 * construction, decides how that object is cast and whether it is passed as is or reduced to its
 * list line's shoppable.
 */
package app.scratch;

import app.listing.ListItem;
import app.model.basket.BasketProductCardViewData;
import app.ui.viewdata2.DefaultListItemViewData;
import scratchcard.viewdata.ListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Click action that passes the captured item (or its shoppable) to the callback, depending on the mode.
public final class ClickHandlerAction implements Function0 {
    public final int switchValue;
    public final Function1 onEvent;
    public final Object _state;

    /**
     * Fixes mode 0, so invoke treats the captured object as an answer option.
     */
    public ClickHandlerAction(ListState.AnswerOption answerOption, Function1 onEvent) {
        this.switchValue = 0;
        this._state = answerOption;
        this.onEvent = onEvent;
    }

    /**
     * The caller picks the mode and must pass a matching object. Mode 1 needs a
     * BasketProductCardViewData, and any other value except 0 needs a DefaultListItemViewData. A
     * mismatch only shows up as a ClassCastException when invoke runs.
     */
    public ClickHandlerAction(int switchValue, Object state, Function1 onEvent) {
        this.switchValue = switchValue;
        this.onEvent = onEvent;
        this._state = state;
    }

    @Override
    public final Object invoke() {
        switch(this.switchValue) {
        case 0:
            ListState.AnswerOption state = (ListState.AnswerOption)this._state;
            // Every option is passed on; tapping the selected one deselects it.
            this.onEvent.invoke(state);

            return Unit.INSTANCE;
        case 1:
            this.onEvent.invoke((BasketProductCardViewData) this._state);
            return Unit.INSTANCE;
        default:
            // For this mode the callback gets the shoppable from the item's listLine, not the view
            // data itself.
            ListItem shoppable = ((DefaultListItemViewData) this._state).listLine.getShoppable();
            onEvent.invoke(shoppable);
            return Unit.INSTANCE;
        }
    }
}
