/*
 * Runs one of three deferred actions by kind. Kind 0 passes a ScreenAction to a Function1. Kind 1
 * returns a Boolean: true only when the list is at its first item and scrolled no further than 85%
 * of a stored value. Any other kind reports a product card as dismissed to the PopupsView
 * presenter.
 */
package app.feed.ui2;

import action.ScreenAction;
import androidx.compose.foundation.lazy.LazyListState;
import nl.ah.appie.belbetor.popups.PopupsView;
import nl.ah.appie.belbetor.popups.views.PopupItem;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ThunkAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ThunkAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.first).invoke((ScreenAction) this.second);
                return Unit.INSTANCE;
            case 1:
                LazyListState listState = (LazyListState) this.first;
                MutableState loadMore = (MutableState) this.second;
                // For example, with loadMore holding 200 the limit is 170.0. Index 0 with offset
                // 150 gives true, and offset 180 gives false. Any index above 0 gives false.
                if (listState.getFirstVisibleItemIndex() <= 0 && listState.getFirstVisibleItemScrollOffset() <= ((Number) loadMore.getValue()).intValue() * 0.85F) {
                    return true;
                }
                return false;
            default:
                int i = PopupsView.INITIAL_STATE;
                PopupsView $this$showOptionsDialog = (PopupsView) this.first;
                PopupItem.ProductItem.BelbetorProduct model = (PopupItem.ProductItem.BelbetorProduct) this.second;
                // The presenter receives the model's originalItem, not the BelbetorProduct wrapper
                // itself.
                $this$showOptionsDialog.getPresenter$core_release().onCardDismissed(model.originalItem);
                return Unit.INSTANCE;
        }
    }
}
