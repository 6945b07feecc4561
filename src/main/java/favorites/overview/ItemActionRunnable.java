/*
 * Binds one FavoriteListOverviewViewData to a Function1 callback so the pair can be passed where a
 * no-argument action is expected. invoke calls the callback with that item, discards its return
 * value and yields Unit.
 */
package favorites.overview;

import favorites2.FavoriteListOverviewViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemActionRunnable implements Function0 {
    public final FavoriteListOverviewViewData $item;
    public final Function1 $onAction;

    public ItemActionRunnable(Function1 onAction, FavoriteListOverviewViewData $item) {
        this.$onAction = onAction;
        this.$item = $item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.$onAction.invoke(this.$item);
        return Unit.INSTANCE;
    }
}
