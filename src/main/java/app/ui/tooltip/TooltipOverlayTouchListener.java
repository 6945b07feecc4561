/*
 * Touch handler on a tooltip's overlay that closes the tooltip on the first touch while it is
 * showing. It logs the event action and notifies any close listener with Dismiss.
 */
package app.ui.tooltip;

import logging.Logger2;

import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TooltipOverlayTouchListener implements View.OnTouchListener {
    public final TooltipView $tooltipController;

    public TooltipOverlayTouchListener(TooltipView tooltipController) {
        this.$tooltipController = tooltipController;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        TooltipView tooltipController = this.$tooltipController;
        if (tooltipController.showing) {
            Logger2.LogTree logger = Logger2.INSTANCE.getBroadcaster();
            logger.debug("Tooltip overlay view MotionEvent = " + motionEvent.getAction());
            // Detaches itself first so further touches in the same gesture do not repeat the
            // close.
            tooltipController.overlayView.setOnTouchListener((View.OnTouchListener) null);
            Function1<TooltipState, Unit> tooltipCloseListener = tooltipController.getTooltipCloseListener();
            if (tooltipCloseListener != null) {
                tooltipCloseListener.invoke(TooltipState.Dismiss.INSTANCE);
            }
            tooltipController.dismiss();
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
