/*
 * Holds the full argument list of DeliveryScreenKt.DeliveryContent and re-issues that call each
 * time it is invoked with a Composer and an Integer. The arguments are an order overview view
 * data, a ShowOverview content state and sixteen callbacks. Two changed masks are captured, and
 * both pass through updateChangedFlags, but only the first has bit 0 set.
 */
package app.checkout;

import app.checkout.overview2.ContentState;
import app.checkout.overview2.OrderOverviewViewData;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PanelContentLambda implements Function2 {
    public final OrderOverviewViewData owner;
    public final Function0 onBack;
    public final ContentState.ShowOverview state;
    public final Function0 onOpen;
    public final Function0 onClose;
    public final Function0 onRetry;
    public final Function1 onSelect;
    public final Function1 onToggle;
    public final Function1 onShare;
    public final Function0 onSave;
    public final Function1 onDelete;
    public final Function0 onEdit;
    public final Function0 onRefresh;
    public final Function0 onLoad;
    public final Function1 onScroll;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * Arguments are stored in constructor order and forwarded to DeliveryContent in that same
     * order. The call matches them by position rather than by field name, so neither list can be
     * reordered without the other.
     */
    public PanelContentLambda(OrderOverviewViewData orderOverviewViewData, Function0 function0, ContentState.ShowOverview showOverview, Function0 onOpen, Function0 function02, Function0 function03, Function1 selectItem, Function1 function1, Function1 function12, Function0 function04, Function1 function13, Function0 function05, Function0 function06, Function0 function07, Function1 function14, Function0 function08, Function0 function09, Function0 function010, int i, int i2) {
        this.owner = orderOverviewViewData;
        this.onBack = function0;
        this.state = showOverview;
        this.onOpen = onOpen;
        this.onClose = function02;
        this.onRetry = function03;
        this.onSelect = selectItem;
        this.onToggle = function1;
        this.onShare = function12;
        this.onSave = function04;
        this.onDelete = function13;
        this.onEdit = function05;
        this.onRefresh = function06;
        this.onLoad = function07;
        this.onScroll = function14;
        this.onDismiss = function08;
        this.onConfirm = function09;
        this.onCancel = function010;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The second mask is adjusted without ORing in 1, so bit 0 is set only in the first mask.
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        DeliveryScreenKt.DeliveryContent(this.owner, this.onBack, this.state, this.onOpen, this.onClose, this.onRetry, this.onSelect, this.onToggle, this.onShare, this.onSave, this.onDelete, this.onEdit, this.onRefresh, this.onLoad, this.onScroll, this.onDismiss, this.onConfirm, this.onCancel, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
