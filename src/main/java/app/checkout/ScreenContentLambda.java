/*
 * Stores a screen size, an order overview view data and nineteen callbacks. Each time it is
 * invoked with a Composer and an Integer, it re-calls DeliveryScreenKtKt.DeliveryScreen with them
 * in constructor order. Three changed masks are carried, and each goes through updateChangedFlags.
 * Only the first has bit 0 set beforehand.
 */
package app.checkout;

import app.checkout.overview2.OrderOverviewViewData;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.windowsize.ScreenSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    /**
     * The ScreenSize passed as DeliveryScreen's first argument.
     */
    public final ScreenSize owner;
    public final OrderOverviewViewData state;
    /**
     * The callbacks mix Function1 and Function0 in a fixed positional pattern that must match
     * DeliveryScreen's parameter list. The call pairs them by position only, not by name.
     */
    public final Function1 onBack;
    public final Function1 onOpen;
    public final Function0 onClose;
    public final Function0 onRetry;
    public final Function1 onSelect;
    public final Function1 onToggle;
    public final Function0 onShare;
    public final Function0 onSave;
    public final Function0 onDelete;
    public final Function1 onEdit;
    public final Function1 onRefresh;
    public final Function0 onLoad;
    public final Function0 onScroll;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final Function0 onReset;
    public final Function0 onExpand;
    public final Function1 onItem;
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;

    /**
     * The constructor takes its arguments in the same order as the DeliveryScreen call, with the
     * three masks last.
     */
    public ScreenContentLambda(ScreenSize screenSize, OrderOverviewViewData orderOverviewViewData, Function1 function1, Function1 function12, Function0 function0, Function0 function02, Function1 function13, Function1 function14, Function0 function03, Function0 function04, Function0 function05, Function1 function15, Function1 function16, Function0 function06, Function0 function07, Function0 function08, Function0 function09, Function0 function010, Function0 function011, Function0 function012, Function1 function17, int i, int i2, int i3) {
        this.owner = screenSize;
        this.state = orderOverviewViewData;
        this.onBack = function1;
        this.onOpen = function12;
        this.onClose = function0;
        this.onRetry = function02;
        this.onSelect = function13;
        this.onToggle = function14;
        this.onShare = function03;
        this.onSave = function04;
        this.onDelete = function05;
        this.onEdit = function15;
        this.onRefresh = function16;
        this.onLoad = function06;
        this.onScroll = function07;
        this.onDismiss = function08;
        this.onConfirm = function09;
        this.onCancel = function010;
        this.onReset = function011;
        this.onExpand = function012;
        this.onItem = function17;
        this.changedFlags = i;
        this.changedFlags2 = i2;
        this.changedFlags3 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The second and third masks are adjusted without setting bit 0.
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3);
        DeliveryScreenKtKt.DeliveryScreen(this.owner, this.state, this.onBack, this.onOpen, this.onClose, this.onRetry, this.onSelect, this.onToggle, this.onShare, this.onSave, this.onDelete, this.onEdit, this.onRefresh, this.onLoad, this.onScroll, this.onDismiss, this.onConfirm, this.onCancel, this.onReset, this.onExpand, this.onItem, composer, updateChangedFlags, updateChangedFlags2, updateChangedFlags3);
        return Unit.INSTANCE;
    }
}
