/*
 * Two-way callback picked by kind. Kind 0 clears the handler's orderListSyncScheduler and finishes
 * the context's activity; any other kind passes the stored String to a Function1.
 */
package app.order.ui2;

import android.content.Context;

import app.helpers.ContextUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DismissAction implements Function0 {
    public final int kind;
    public final Object context;
    public final Object owner;

    /**
     * The second argument becomes owner and the third becomes context; each is cast only when
     * invoked, so a wrong pairing fails at that point.
     */
    public DismissAction(int i, Object obj, Object obj3) {
        this.kind = i;
        this.owner = obj;
        this.context = obj3;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((OrderValidationHandler) this.owner).orderListSyncScheduler.clear();
                ContextUtils.findActivity((Context) this.context).finish();
                return Unit.INSTANCE;
            default:
                ((Function1) this.owner).invoke((String) this.context);
                return Unit.INSTANCE;
        }
    }
}
