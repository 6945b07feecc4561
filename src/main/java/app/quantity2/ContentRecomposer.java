/*
 * Re-runs QuantityStepperKt.collapsablePlusMin with every argument it captured, so the stepper can
 * be drawn again from the same modifier, view data, scope, controller, layout values and
 * callbacks.
 */
package app.quantity2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import compose.StateHolder;

import androidx.compose.ui.Modifier;

import layout.ContentAlignment;

import material.ScaffoldScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentRecomposer implements Function2 {

    public final Modifier $modifier;
    public final PlusMinViewData $state;
    public final ScaffoldScope $content;
    public final CollapsablePlusMinState $controller;
    public final ContentAlignment $alignment;
    public final float $cellDescrWidth;
    public final StateHolder $style;
    public final Function0 $onInc;
    public final Function0 $onMinus;
    public final Function0 $onClicked;
    public final int $$changed;
    public final int $$default;

    /**
     * Takes ten values in the order collapsablePlusMin expects them, followed by the change and
     * default masks.
     */
    public ContentRecomposer(Modifier modifier, PlusMinViewData plusMinViewData, ScaffoldScope scaffoldScope, CollapsablePlusMinState collapsablePlusMinState, ContentAlignment alignment, float f, StateHolder state, Function0 function0, Function0 function02, Function0 function03, int i, int i2) {
        this.$modifier = modifier;
        this.$state = plusMinViewData;
        this.$content = scaffoldScope;
        this.$controller = collapsablePlusMinState;
        this.$alignment = alignment;
        this.$cellDescrWidth = f;
        this.$style = state;
        this.$onInc = function0;
        this.$onMinus = function02;
        this.$onClicked = function03;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // These locals are plain copies of the final fields. The call passes them in constructor
        // order, with the Composer placed after $onClicked.
        PlusMinViewData plusMinViewData = this.$state;
        ScaffoldScope scaffoldScope = this.$content;
        CollapsablePlusMinState collapsablePlusMinState = this.$controller;
        ContentAlignment alignment = this.$alignment;
        float f = this.$cellDescrWidth;
        StateHolder state = this.$style;
        Function0 function0 = this.$onInc;
        // Only $$changed is altered, gaining bit 0 before updateChangedFlags; $$default goes
        // through as stored.
        QuantityStepperKt.collapsablePlusMin(this.$modifier, plusMinViewData, scaffoldScope, collapsablePlusMinState, alignment, f, state, function0, this.$onMinus, this.$onClicked, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
