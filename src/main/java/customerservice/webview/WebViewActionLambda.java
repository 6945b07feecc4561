/*
 * No-argument action with three behaviours chosen by switching_field, each casting target to what
 * it needs. 0 finishes the customer service web activity, 1 may start an ObleLiaShownJob from the
 * fragment's list view model, and any other value invokes target as a Function0. Each branch
 * returns Unit.
 */
package customerservice.webview;

import app.oblelia.ObleLiaProvider;
import app.mylist.view.CustomerServiceFragment;
import app.mylist.view.ObleLiaShownJob;
import app.mylist.view.ListViewModel;
import app.order2.OrderModel;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.ah.appie.customerservice.webview.ui.CustomerServiceWebActivity;

public final class WebViewActionLambda implements Function0 {
    public final int switching_field;
    public final Object target;

    public WebViewActionLambda(Object obj, int i) {
        this.switching_field = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The type target must have depends on the variant; a mismatch throws ClassCastException
        // only when the action runs.
        Object obj = this.target;
        switch (this.switching_field) {
            case 0:
                ((CustomerServiceWebActivity) obj).finish();
                return Unit.INSTANCE;
            case 1:
                CustomerServiceFragment.Companion companion = CustomerServiceFragment.companion;
                ListViewModel viewModel = ((CustomerServiceFragment) obj).getViewModel();
                ObleLiaProvider provider = viewModel.obleLiaProvider;
                // Reads the current order state once; the cast lets a null value through, and the
                // check below treats null as having no order.
                OrderModel orderModel = (OrderModel) provider.orderHolder.orderState.getValue();
                // Only report the journey starter when an order exists and store mode is off
                if (orderModel != null && !provider.storeMode.isEnabled()) {
                    // The job receives the order snapshot read above, so a later change to the
                    // order state does not change what is reported.
                    qj.h_2.c(ViewModelKt.getViewModelScope(viewModel), null, null, new ObleLiaShownJob(viewModel, orderModel, null), 3);
                }
                return Unit.INSTANCE;
            default:
                ((Function0) obj).invoke();
                return Unit.INSTANCE;
        }
    }
}
