/*
 * Restarts ViewDataComposables.renderText for the captured AlvoVanOfferCardViewData. invoke casts
 * the first argument to Composer and sends changedFlags, with bit 0 set, through
 * updateChangedFlags.
 */
package app.ui.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import bonus.AlvoVanOfferCardViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModelFlagBinder implements Function2 {
    public final AlvoVanOfferCardViewData model;
    public final int changedFlags;

    public ModelFlagBinder(AlvoVanOfferCardViewData alvoVanOfferCardViewData, int changedFlags) {
        this.model = alvoVanOfferCardViewData;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        // Unlike most sibling binders, this one never casts the second argument, so any value is
        // accepted there.
        ViewDataComposables.renderText(this.model, (Composer) rawComposer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
