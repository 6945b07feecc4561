/*
 * Single Function0 type that stands in for several no-argument callbacks. The kind number chosen
 * at construction selects what invoke does and how the untyped receiver is cast. Kinds 0 to 4 read
 * state, send an event or call the receiver, and every other value finishes the receiver activity.
 * A receiver of the wrong type fails with ClassCastException only when invoke runs.
 */
package app.callbacks;

import androidx.compose.runtime.State;

import app.helpers.SavedStateHandleExtensions;

import entries.ListEntry;

import app.paging.PagingResult;
import app.search5.InternalSearchState;
import app.evlenia.overview.DorviRelOverviewViewModel;
import app.evlenia.overview.StampsEvent;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.ah.appie.cooking.feature.bubbles.presentation.BubblesActivity;

public final class StateLambdaDispatch implements Function0 {
    /**
     * Picks the branch in invoke and must match the receiver's type.
     */
    public final int kind;
    public final Object receiver;

    public StateLambdaDispatch(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // getRequired reads the saved-state entry under this key, and the Boolean cast
                // fails if a value of another type is stored there.
                return (Boolean) SavedStateHandleExtensions.getRequired(((ChangeStampsBoosterViewModel) receiver).savedState, "arg_new_2x_booster_state");
            case 1:
                {
                    StampsEvent.PromotionBannerDismissed event = StampsEvent.PromotionBannerDismissed.INSTANCE;
                    ((DorviRelOverviewViewModel) receiver).onEvent(event);
                    return Unit.INSTANCE;
                }
            case 2:
                // get(0) throws IndexOutOfBoundsException when the receiver list is empty.
                return ((ListEntry) ((List) receiver).get(0)).value();
            case 3:
                // True only when the current search result is a PagingResult.DataState.
                return ((InternalSearchState) ((State) receiver).getValue()).result instanceof PagingResult.DataState;
            case 4:
                {
                    ((Function0) receiver).invoke();
                    return Unit.INSTANCE;
                }
            // Reached for any kind outside 0 to 4.
            default:
                ((BubblesActivity) receiver).finish();
                return Unit.INSTANCE;
        }
    }
}
