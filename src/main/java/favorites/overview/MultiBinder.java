/*
 * Restarts one of three composables chosen by switchId from two untyped fields. A switchId of 0
 * renders FavoriteListsOverview from a CreateFavoriteListGuideViewData and a Modifier. A value of
 * 1 renders BonusScreenKt.ItemGrid from a CategoriesState.Success and a Function1. Any other value
 * renders MergeOrderCard from a Modifier and cancelled-order view data. Each branch sets bit 0 of
 * $changed before updateChangedFlags.
 */
package favorites.overview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.evmetix.CategoriesState;

import app.createlist.CreateFavoriteListGuideViewData;

import app.orderstatus.OrderListItem;

import app.ui.bonus.BonusScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.compose.lambda.MergeOrderContentKt;

public final class MultiBinder implements Function2 {
    public final int $changed;
    /**
     * A Modifier in branches 0 and 2, and a Function1 callback in branch 1.
     */
    public final Object $modifier;
    // selects which composable this lambda restarts
    public final int switchId;
    public final Object target;

    /**
     * General constructor: callers must match switchId to the stored types, since invoke casts
     * them without checks.
     */
    public MultiBinder(Object target, int changed, int switchId, Object modifier) {
        this.switchId = switchId;
        this.target = target;
        this.$modifier = modifier;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        int id = this.switchId;
        Composer composer = (Composer) rawComposer;
        switch (id) {
            case 0:
                ((Number) rawChanged).intValue();
                int overviewFlags = this.$changed | 1;
                FavoriteListsOverviewKt2.FavoriteListsOverview((CreateFavoriteListGuideViewData) this.target, (Modifier) this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(overviewFlags));
                return Unit.INSTANCE;
            case 1:
                ((Number) rawChanged).intValue();
                int gridFlags = this.$changed | 1;
                BonusScreenKt.ItemGrid((CategoriesState.Success) this.target, (Function1) this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(gridFlags));
                return Unit.INSTANCE;
            default:
                ((Number) rawChanged).intValue();
                int cardFlags = this.$changed | 1;
                // MergeOrderCard takes the Modifier before the order data, the reverse of the
                // other branches.
                MergeOrderContentKt.MergeOrderCard((Modifier) this.$modifier, (OrderListItem.OrderItemViewData.CancelledOrderViewData) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(cardFlags));
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes switchId to 2, so this instance always renders the cancelled-order card.
     */
    public MultiBinder(Modifier modifier, OrderListItem.OrderItemViewData.CancelledOrderViewData cancelledOrderViewData, int changed) {
        this.switchId = 2;
        this.$modifier = modifier;
        this.target = cancelledOrderViewData;
        this.$changed = changed;
    }
}
