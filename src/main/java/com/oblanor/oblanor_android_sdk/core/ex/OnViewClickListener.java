/*
 * Click listener whose behaviour depends on kind. With kind 0, the click goes to
 * GlobalExKt.debounce together with the target function. With any other kind, the target is a
 * tooltip: a click while it shows tells its close listener and then dismisses it. The tooltip path
 * is wrapped in Callback.onClick_ENTER and onClick_EXIT.
 */
package com.oblanor.oblanor_android_sdk.core.ex;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.ui.tooltip.TooltipView;
import app.ui.tooltip.TooltipState;
import com.dynatrace.android.callback.Callback;

public final class OnViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The target comes before kind here, the reverse of the field order.
     */
    public OnViewClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Target must be a Function0 for this kind, or the cast throws.
                GlobalExKt.debounce(view, (Function0) this.target);
                break;
            default:
                // Any other kind expects target to be a TooltipView; a wrong type
                // throws ClassCastException.
                TooltipView loadingIndicatorController = (TooltipView) this.target;
                // EXIT is called on the normal path and again in the catch before the rethrow, so
                // every ENTER gets exactly one EXIT.
                Callback.onClick_ENTER(view);
                try {
                    // A click on a tooltip that is not showing does nothing between ENTER and
                    // EXIT.
                    if (loadingIndicatorController.showing) {
                        Function1<TooltipState, Unit> tooltipCloseListener = loadingIndicatorController.getTooltipCloseListener();
                        if (tooltipCloseListener != null) {
                            TooltipState.Dismiss dismissed = TooltipState.Dismiss.INSTANCE;
                            // The listener hears Dismiss before dismiss runs.
                            tooltipCloseListener.invoke(dismissed);
                        }
                        // Dismissal happens even when no close listener is set.
                        loadingIndicatorController.dismiss();
                    }
                    Callback.onClick_EXIT();
                } catch (Throwable error) {
                    Callback.onClick_EXIT();
                    throw error;
                }
                break;
        }
    }
}
