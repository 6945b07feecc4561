/*
 * Click handler that dismisses the tooltip directly, without notifying its close listener, between
 * paired onClick_ENTER and onClick_EXIT calls.
 */
package app.ui.tooltip;

import com.dynatrace.android.callback.Callback;

import android.view.View;

public final class TooltipDismissClickListener implements View.OnClickListener {
    public final TooltipView $tooltipController;

    public TooltipDismissClickListener(TooltipView tooltipController) {
        this.$tooltipController = tooltipController;
    }

    public final void onClick(View view) {
        Callback.onClick_ENTER(view);
        try {
            this.$tooltipController.dismiss();
        } finally {
            Callback.onClick_EXIT();
        }
    }
}
