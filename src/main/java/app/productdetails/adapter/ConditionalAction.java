/*
 * A callback with no arguments whose id picks one of two behaviors. Id 0 passes the stored
 * FirExpandableViewData to the ExpandableItemView's click handler and returns Unit. Any other id
 * tests two State objects and returns a Boolean.
 */
package app.productdetails.adapter;

import app.fir.viewdata.FirExpandableViewData;

import androidx.compose.runtime.State;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {
    public final int id;
    public final Object argument;
    public final Object receiver;

    public ConditionalAction(int i, Object obj, Object obj2) {
        this.id = i;
        this.argument = obj;
        this.receiver = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                ((ExpandableItemView) this.argument).getOnClick().invoke((FirExpandableViewData) this.receiver);
                return Unit.INSTANCE;
            // If the first state holds a value, the second state's value is cast to List and read
            // without a null check, so a null list throws here.
            default:
                // true only when a value is set and the list is not empty
                return ((State) this.argument).getValue() != null && !((List) ((State) this.receiver).getValue()).isEmpty();
        }
    }
}
