/*
 * Runs one of three no-argument actions on a stored target, selected by kind. Kind 0 sends a
 * back-button event to a ScratchedOfferSegmentViewModel. Kind 1 starts an ObleLiaClickJob for a
 * CustomerServiceFragment's view model. Any other kind builds a NestedScrollHelper for a
 * ViewNestedScrollConnection's view. The first two return Unit and the last returns the helper, so
 * a caller of the default kind gets an object back.
 */
package app.offers.mapper;

import customerservice.ListViewModel;
import app.mylist.view.ObleLiaClickJob;
import app.mylist.view.CustomerServiceFragment;

import app.design.utils.ViewNestedScrollConnection;

import androidx.lifecycle.v0_2;

import app.oblelia.ObleLiaProvider;
import app.order2.OrderModel;

import Xr.ScratchedOfferEvent;
import Xr.ScratchedOfferSegmentViewModel;

import nestedscroll.NestedScrollHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SessionInitializer implements Function0 {
    public final int kind;
    public final Object target;

    public SessionInitializer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((ScratchedOfferSegmentViewModel) obj).mutableEvents.tryEmit(ScratchedOfferEvent.BackButton.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                CustomerServiceFragment.Companion companion = CustomerServiceFragment.Companion;
                ListViewModel viewModel = ((CustomerServiceFragment) obj).getViewModel();
                ObleLiaProvider obleLiaProvider = viewModel.obleLiaProvider;
                // Reads the current closest-order value once; later changes do not affect this
                // call.
                OrderModel orderModel = (OrderModel) obleLiaProvider.closestOrderStateFlow.state.getValue();
                // Only start the journey when there is a closest order and store mode is off.
                if (orderModel != null && !obleLiaProvider.storeModeFlag.isEnabled()) {
                    // launch returns without waiting, so invoke finishes before the job runs.
                    BuildersKt.launch(v0_2.a(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObleLiaClickJob(viewModel, orderModel, null));
                }
                return Unit.INSTANCE;
            default:
                NestedScrollHelper nestedScrollHelper = new NestedScrollHelper(((ViewNestedScrollConnection) obj).view);
                // Nested scrolling is switched on before the helper is returned, so the caller
                // receives it already enabled.
                nestedScrollHelper.setNestedScrollingEnabled(true);
                return nestedScrollHelper;
        }
    }
}
