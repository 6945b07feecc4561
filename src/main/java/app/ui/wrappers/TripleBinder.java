/*
 * Restarts one of three composables picked by switchId, reusing two untyped fields whose contents
 * change with the branch. Branch 0 casts $onAction to ProductOfferCardViewData and $viewModel to
 * Modifier for BannerComposables.renderDetail. Branch 1 treats them as a String and a Modifier for
 * ScratchScreenKt.FormattedMessage. Any other value casts them to ViewState.EnrollNotAvailable and
 * Function0 for MoreInfoContent.renderInfoContent. Each path sets bit 0 of $changed before
 * updateChangedFlags.
 */
package app.ui.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.cards.ViewState;

import app.ui.components3.MoreInfoContent;

import bonus.ProductOfferCardViewData;

import campaign.ui.ScratchScreenKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TripleBinder implements Function2 {
    public final int $changed;
    public final Object $onAction;
    public final Object $viewModel;
    // selects which composable this lambda restarts
    public final int switchId;

    /**
     * General constructor: the caller must pair switchId with field values of the matching types,
     * since invoke casts them unchecked.
     */
    public TripleBinder(Object onAction, int changed, int switchId, Object viewModel) {
        this.switchId = switchId;
        this.$onAction = onAction;
        this.$changed = changed;
        this.$viewModel = viewModel;
    }

    /**
     * Fixes switchId to 1 and stores the modifier in $viewModel and the text in $onAction,
     * matching the branch 1 casts.
     */
    public TripleBinder(int changed, Modifier modifier, String text) {
        this.switchId = 1;
        this.$viewModel = modifier;
        this.$onAction = text;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        int id = this.switchId;
        Object $viewModel = this.$viewModel;
        Object $onAction = this.$onAction;
        int $changed = this.$changed;
        Composer composer = (Composer) rawComposer;
        switch (id) {
            case 0:
                ((Number) rawChanged).intValue();
                int detailFlags = $changed | 1;
                BannerComposables.renderDetail((ProductOfferCardViewData) $onAction, (Modifier) $viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(detailFlags));
                return Unit.INSTANCE;
            case 1:
                ((Number) rawChanged).intValue();
                // FormattedMessage takes the flags first and the composer second, unlike the other
                // two calls in this switch.
                ScratchScreenKt.FormattedMessage(RecomposeScopeImplKt.updateChangedFlags($changed | 1), composer, (Modifier) $viewModel, (String) $onAction);
                return Unit.INSTANCE;
            default:
                ((Number) rawChanged).intValue();
                int infoFlags = $changed | 1;
                MoreInfoContent.renderInfoContent((ViewState.EnrollNotAvailable) $onAction, (Function0) $viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(infoFlags));
                return Unit.INSTANCE;
        }
    }
}
