/*
 * Zero-argument callback whose behaviour depends on the constructor that built it. Built with an
 * OrderValidationHandler, it disables the order mode helper and finishes the context's activity.
 * Built with a PupSelectionViewModel, it returns a LocationProvider.
 */
package app.order.ui2;

import android.content.Context;

import app.helpers.ContextUtils;

import app.location.LocationProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import pickup.map.PupSelectionViewModel;

public final class ContextAction implements Function0 {
    public final int kind;
    public final Context context;
    /**
     * Holds either the handler or the view model; invoke casts it according to kind.
     */
    public final Object owner;

    public ContextAction(OrderValidationHandler orderValidationHandler, Context context) {
        this.kind = 0;
        this.owner = orderValidationHandler;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((OrderValidationHandler) this.owner).orderModeHelper.setEnabled(false);
                ContextUtils.findActivity(this.context).finish();
                return Unit.INSTANCE;
            default:
                // Builds a new LocationProvider on every invoke instead of caching one.
                return new LocationProvider(this.context, (PupSelectionViewModel) this.owner);
        }
    }

    public ContextAction(Context context, PupSelectionViewModel pupSelectionViewModel) {
        this.kind = 1;
        this.context = context;
        this.owner = pupSelectionViewModel;
    }
}
