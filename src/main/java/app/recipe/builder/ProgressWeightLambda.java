/*
 * Computes, on each call, the toolbar scroll height in pixels scaled by one minus the current
 * collapse fraction, and returns the result boxed as a Float.
 */
package app.recipe.builder;

import app.ui.components.CollapsibleToolbarState;
import app.ui.unit.Density2;

import kotlin.jvm.functions.Function0;

public final class ProgressWeightLambda implements Function0 {
    public ProgressWeightLambda(Density2 density, CollapsibleToolbarState progressState) {
        this.density = density;
        this.progressState = progressState;
    }

    @Override
    public final Object invoke() {
        CollapsibleToolbarState progressState = this.progressState;
        float progressFraction = 1 - ((Number) progressState.collapsePercent.getValue()).floatValue();
        float toolbarScrollHeight = progressState.toolbarScrollHeight;
        // With collapsePercent at 0.25 and a height that converts to 200 pixels, the result is 200
        // × 0.75 = 150; at 1.0 it is 0.
        return density.toPx(toolbarScrollHeight) * progressFraction;
    }

    public final Density2 density;
    public final CollapsibleToolbarState progressState;
}
