/*
 * Restarts either FavoriteListOverviewItem or AdvertisementCard, with each constructor fixing
 * switchId to pick one. target holds either the list view data or the advertisement model.
 * $modifier holds the Function1 or Function0 callback, and $onAction holds the Modifier in both
 * cases. invoke casts the fields to that branch's types, sets bit 0 of $changed and passes it
 * through updateChangedFlags.
 */
package favorites.overview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Function;

import androidx.compose.ui.Modifier;

import favorites2.FavoriteListOverviewViewData;

import advertisement3.AdvertisementModel;

import Uv.AdvertisementComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RouteBinder implements Function2 {
    public final int $changed;
    /**
     * Typed as kotlin.Function so it can hold either callback arity; invoke casts it to Function1
     * in branch 0 and to Function0 otherwise.
     */
    public final Function $modifier;
    /**
     * The Modifier in both branches; it is passed third to the item and first to the card.
     */
    public final Modifier $onAction;
    // selects which composable this lambda restarts
    public final int switchId;
    public final Object target;

    /**
     * Sets switchId to 0, which selects the list overview item.
     */
    public RouteBinder(FavoriteListOverviewViewData favoriteListOverviewViewData, Function1 callback, Modifier modifier, int changed) {
        this.switchId = 0;
        this.target = favoriteListOverviewViewData;
        this.$modifier = (Function) callback;
        this.$onAction = modifier;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        int id = this.switchId;
        Composer composer = (Composer) rawComposer;
        ((Number) rawChanged).intValue();
        switch (id) {
            case 0:
                FavoriteListOverviewKt.FavoriteListOverviewItem((FavoriteListOverviewViewData) this.target, (Function1) this.$modifier, this.$onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            default:
                AdvertisementComposables.AdvertisementCard(this.$onAction, (AdvertisementModel) this.target, (Function0) this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets switchId to 1, which selects the advertisement card.
     */
    public RouteBinder(Modifier modifier, AdvertisementModel advertisementModel, Function0 callback, int changed) {
        this.switchId = 1;
        this.$onAction = modifier;
        this.target = advertisementModel;
        this.$modifier = (Function) callback;
        this.$changed = changed;
    }
}
