/*
 * Callback that clears the host's orderListSyncScheduler and then finishes the activity that
 * ContextUtils.findActivity resolves from the stored context.
 */
package app.order.ui2;

import android.content.Context;

import app.helpers.ContextUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearAndFinishAction implements Function0 {
    public final OrderValidationHandler host;
    public final Context context;

    public ClearAndFinishAction(OrderValidationHandler orderValidationHandler, Context context) {
        this.host = orderValidationHandler;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Clearing runs first, so it has already happened if resolving or finishing the activity
        // throws.
        this.host.orderListSyncScheduler.clear();
        ContextUtils.findActivity(this.context).finish();
        return Unit.INSTANCE;
    }
}
