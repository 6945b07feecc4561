/*
 * Zero-argument action that passes the retry value of the stored DctError to the stored selection
 * callback and returns Unit.
 */
package app.checkout;

import app.checkout.overview2.ContentState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PageSelectAction implements Function0 {
    public final Function1 onSelect;
    public final ContentState.DctError pageInfo;

    public PageSelectAction(Function1 function1, ContentState.DctError pageInfo) {
        this.onSelect = function1;
        this.pageInfo = pageInfo;
    }

    @Override
    public final Object invoke() {
        this.onSelect.invoke(this.pageInfo.getRetry());
        return Unit.INSTANCE;
    }
}
