/*
 * Function0 whose kind chooses the action. Kind 0 calls the owner Function2 with arg as a String
 * and arg2 as a ScreenState. Other kinds pass arg as the position and arg2 as the item to the
 * owner PagerContent's onItemPositionChanged.
 */
package app.compose;

import app.swipe.ItemRelativePosition;
import campaign.state.ScreenState;
import items.ListItem;
import pager.PagerContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PairCallbackAction implements Function0 {
    public final int kind;
    public final Object owner;
    public final Object arg;
    public final Object arg2;

    /**
     * The owner comes first and the kind second.
     */
    public PairCallbackAction(Object obj, int i, Object obj2, Object obj3) {
        this.kind = i;
        this.owner = obj;
        this.arg = obj2;
        this.arg2 = obj3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function2) this.owner).invoke((String) this.arg, (ScreenState) this.arg2);
                break;
            default:
                ((PagerContent) this.owner).onItemPositionChanged.invoke((ItemRelativePosition) this.arg, (ListItem) this.arg2);
                break;
        }
        return Unit.INSTANCE;
    }
}
