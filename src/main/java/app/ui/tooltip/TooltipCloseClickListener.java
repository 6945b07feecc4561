/*
 * Click handler for a tooltip's close control: it tells the tooltip's close listener, if one is
 * set, that the tooltip was dismissed, then dismisses it.
 */
package app.ui.tooltip;

import com.dynatrace.android.callback.Callback;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TooltipCloseClickListener implements View.OnClickListener {
    public final TooltipView $tooltipController;

    public TooltipCloseClickListener(TooltipView tooltipController) {
        this.$tooltipController = tooltipController;
    }

    public final void onClick(View view) {
        Callback.onClick_ENTER(view);
        try {
            TooltipView tooltipController = this.$tooltipController;
            Function1<TooltipState, Unit> tooltipCloseListener = tooltipController.getTooltipCloseListener();
            if (tooltipCloseListener != null) {
                tooltipCloseListener.invoke(TooltipState.Dismiss.INSTANCE);
            }
            tooltipController.dismiss();
        } finally {
            // The finally pairs every onClick_ENTER with onClick_EXIT, even when the listener or
            // dismiss throws.
            Callback.onClick_EXIT();
        }
    }
}
