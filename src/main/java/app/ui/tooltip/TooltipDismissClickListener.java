package app.ui.tooltip;

import tracing.TraceSection;

import android.view.View;

/**
 * Hides the tooltip without calling the close listener, unlike the close button.
 */
public final class TooltipDismissClickListener implements View.OnClickListener {
    public final LoadingIndicatorController $tooltipController;

    public TooltipDismissClickListener(LoadingIndicatorController tooltipController) {
        this.$tooltipController = tooltipController;
    }

    public final void onClick(View view) {
        TraceSection.beginTrace(view);
        try {
            this.$tooltipController.dismiss();
        } finally {
            TraceSection.endTrace();
        }
    }
}
