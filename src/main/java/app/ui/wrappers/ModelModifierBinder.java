/*
 * Restarts ViewDataComposables.renderContent for a captured AlvoVanOfferCardViewData and Modifier.
 * invoke casts the first argument to Composer and passes changedFlags, with bit 0 set, through
 * updateChangedFlags.
 */
package app.ui.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import bonus.AlvoVanOfferCardViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModelModifierBinder implements Function2 {
    public final AlvoVanOfferCardViewData model;
    public final int changedFlags;
    public final Modifier modifier;

    public ModelModifierBinder(AlvoVanOfferCardViewData alvoVanOfferCardViewData, Modifier modifier, int changedFlags) {
        this.model = alvoVanOfferCardViewData;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        // Model and modifier are forwarded in the order the constructor stored them; the
        // rawChanged argument is never read or cast.
        ViewDataComposables.renderContent(this.model, this.modifier, (Composer) rawComposer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
