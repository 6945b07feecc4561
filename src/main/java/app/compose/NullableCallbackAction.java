/*
 * Function0 whose kind chooses the action. Kind 0 passes the value string to the Function1
 * callback, or runs the Function0 fallback when the value is null. Any other kind passes the
 * fallback as an item position and the callback as a list item to the PagerContent's
 * onItemPositionChanged.
 */
package app.compose;

import app.swipe.ItemRelativePosition;
import items.ListItem;
import pager.PagerContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NullableCallbackAction implements Function0 {
    public final int kind;
    public final Object value;
    public final Object fallback;
    public final Object callback;

    /**
     * Constructor order is value, kind, fallback, callback.
     */
    public NullableCallbackAction(Object obj, int i, Object obj2, Object obj3) {
        this.kind = i;
        this.value = obj;
        this.fallback = obj2;
        this.callback = obj3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String str = (String) this.value;
                if (str != null) {
                    ((Function1) this.callback).invoke(str);
                    break;
                } else {
                    ((Function0) this.fallback).invoke();
                    break;
                }
            default:
                ((PagerContent) this.value).onItemPositionChanged.invoke((ItemRelativePosition) this.fallback, (ListItem) this.callback);
                break;
        }
        return Unit.INSTANCE;
    }
}
