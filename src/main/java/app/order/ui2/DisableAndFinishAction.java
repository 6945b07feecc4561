/*
 * Callback that turns off the host's orderModeHelper and then finishes the activity found from the
 * stored context, returning Unit.
 */
package app.order.ui2;

import android.content.Context;

import app.helpers.ContextUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DisableAndFinishAction implements Function0 {
    public final OrderValidationHandler host;
    public final Context context;

    public DisableAndFinishAction(OrderValidationHandler orderValidationHandler, Context context) {
        this.host = orderValidationHandler;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Disabling runs before the activity lookup, so the helper is already off if that lookup
        // or finish() throws.
        this.host.orderModeHelper.setEnabled(false);
        ContextUtils.findActivity(this.context).finish();
        return Unit.INSTANCE;
    }
}
