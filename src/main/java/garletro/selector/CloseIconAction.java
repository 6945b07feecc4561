/*
 * Zero-argument action whose behavior is fixed by a mode code. Mode 0 tells the
 * GarleTroBottomSheet's view model that the sheet was closed by the close icon. Mode 1 sends
 * SearchClickedEvent.INSTANCE to a HomeEventListener. Any other value returns the result of
 * D5.k_2.d for a Context.
 */
package garletro.selector;

import app.home2.HomeEventListener;
import app.home2.SearchClickedEvent;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CloseIconAction implements Function0 {
    public final Object $closeIconAction;
    public final int $switching;

    public CloseIconAction(Object obj, int i) {
        this.$switching = i;
        this.$closeIconAction = obj;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        Object obj = this.$closeIconAction;
        switch (this.$switching) {
            case 0:
                ((GarleTroBottomSheet) obj).getViewModel().onSheetClosed(ClosedBy.CloseIcon);
                unit = Unit.INSTANCE;
                return unit;
            case 1: {
                SearchClickedEvent event = SearchClickedEvent.INSTANCE;
                ((HomeEventListener) obj).onEvent(event);
                unit = Unit.INSTANCE;
                return unit;
            }
            default:
                // Unlike the other branches, this one returns the call's result rather than Unit.
                return D5.k_2.d((Context) obj);
        }
    }
}
