/*
 * Replays TaxonomyScreen: it holds the screen's thirteen arguments and three int masks, and on
 * invoke passes them back with the Composer taken from the first argument, while the second
 * argument is unboxed only to be dropped.
 */
package app.filter.ui3;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function3;

import app.compose.internal.CompositeListItemLayoutProvider;
import app.compose.internal.PagingItemAdapter;
import app.filter.ui.FilterPresenter;
import app.filterable.BaseProductFilterViewModel;
import favorites.ui2.FavoritesBottomSheetLauncher;
import androidx.compose.foundation.lazy.LazyListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecomposeLargeBlock implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;
    /**
     * Holds the ComposableLambda given to the constructor; it is typed as Function2 here and cast
     * back before the call, which holds because nothing else is ever stored in it.
     */
    public final Function2<Composer, Integer, Unit> $default;
    public final float $trailing;
    /**
     * Declared as CompositeListItemLayoutProvider but set only from a PagingItemAdapter, so the
     * cast back to PagingItemAdapter in invoke cannot fail.
     */
    public final CompositeListItemLayoutProvider $type;
    public final Function1 $state;
    public final Function1 $tick;
    public final Function2 $title;
    public final Function3 $trackComponentAction;
    public final FavoritesBottomSheetLauncher $value;
    public final Modifier $viewData;
    public final LazyListState $viewDataList;
    public final BaseProductFilterViewModel $viewModel;
    public final FilterPresenter $presenter;
    public final Function2 $secondaryContent;

    /**
     * Parameter order matches the order TaxonomyScreen takes its arguments in, with the three
     * masks last.
     */
    public RecomposeLargeBlock(Modifier modifier, BaseProductFilterViewModel baseProductFilterViewModel, PagingItemAdapter pagingItemAdapter, FilterPresenter filterPresenter, LazyListState lazyListState, float f, Function2 function2, FavoritesBottomSheetLauncher favoritesBottomSheetLauncher, ComposableLambda composableLambda, Function2 function22, Function1 function1, Function1 function12, Function3 composableFunction3, int i, int i2, int i3) {
        this.$viewData = modifier;
        this.$viewModel = baseProductFilterViewModel;
        this.$type = pagingItemAdapter;
        this.$presenter = filterPresenter;
        this.$viewDataList = lazyListState;
        this.$trailing = f;
        this.$title = function2;
        this.$value = favoritesBottomSheetLauncher;
        this.$default = (Function2) composableLambda;
        this.$secondaryContent = function22;
        this.$state = function1;
        this.$tick = function12;
        this.$trackComponentAction = composableFunction3;
        this.$$changed = i;
        this.$$changed1 = i2;
        this.$$default = i3;
    }

    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        Composer composer = (Composer) obj;
        // The first changed mask is ORed with 1 before updateChangedFlags, the second goes through
        // updateChangedFlags as is, and the default mask is passed without either step.
        TaxonomyScreenKt.TaxonomyScreen(this.$viewData, this.$viewModel, (PagingItemAdapter) this.$type, this.$presenter, this.$viewDataList, this.$trailing, this.$title, this.$value, (ComposableLambda) (Object) this.$default, this.$secondaryContent, this.$state, this.$tick, this.$trackComponentAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), this.$$default);
        return Unit.INSTANCE;
    }
}
