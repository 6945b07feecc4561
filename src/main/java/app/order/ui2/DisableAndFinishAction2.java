/*
 * Callback that sets the host's orderModeHelper to disabled and then finishes the activity
 * resolved from the stored context.
 */
package app.order.ui2;

import android.content.Context;

import app.helpers.ContextUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DisableAndFinishAction2 implements Function0 {
    public final OrderValidationHandler host;
    public final Context context;

    public DisableAndFinishAction2(OrderValidationHandler orderValidationHandler, Context context) {
        this.host = orderValidationHandler;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // The helper is switched off first, so this has already happened even if finding or
        // finishing the activity fails.
        this.host.orderModeHelper.setEnabled(false);
        ContextUtils.findActivity(this.context).finish();
        return Unit.INSTANCE;
    }
}
