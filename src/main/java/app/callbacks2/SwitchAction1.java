/*
 * No-argument callback with seven kinds over an untyped target, some returning Unit and some a
 * value. Kinds 0, 3, 4, 5 and the default perform side effects: a how-it-works event, adding the
 * current product to the basket, passing the ECOM bottom sheet type to a callback, running a
 * wrapped callback, and turning focus off. Kind 1 returns a new action callback around the payment
 * provider. Kind 2 returns the web flow id from the fragment arguments.
 */
package app.callbacks2;

import android.os.BaseBundle;
import app.bottomsheet.BottomSheetType;
import app.checkout7.Product2;
import app.fir.model.ProductDetailsModel;
import app.focus.FocusController;
import app.evlenia.overview.DorviRelOverviewViewModel;
import app.evlenia.overview.StampsEvent;
import productdetails.presentation.DetailsPresenter;
import productdetail.viewdata.ProductDetailViewData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import nl.ah.appie.component.web.presentation.legacy.LegacyWebFragment;
import nl.ah.appie.product.details.ui.view.ProductDetailFragment;
import payment.adyen.AdyenPaymentServiceProvider;

public final class SwitchAction1 implements Function0 {
    public final int kind;
    public final Object target;

    public SwitchAction1(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        String string;
        switch (this.kind) {
            case 0:
                ((DorviRelOverviewViewModel) this.target).onEvent(StampsEvent.ShowHowItWorks.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                return new AdyenPaymentServiceProvider.ActionCallback((AdyenPaymentServiceProvider) this.target);
            case 2:
                LegacyWebFragment.Companion companion = LegacyWebFragment.Companion;
                // Fragment arguments may be absent, in which case null is returned instead of
                // failing; a missing key also yields null from getString.
                BaseBundle arguments = ((LegacyWebFragment) this.target).getArguments();
                if (arguments != null) {
                    string = arguments.getString("web_flow_id");
                } else {
                    string = null;
                }
                return string;
            case 3:
                ProductDetailFragment.Companion companion2 = ProductDetailFragment.Companion;
                DetailsPresenter detailsPresenter = ((ProductDetailFragment) this.target).getViewModel2();
                // Each link from the current view data to the product may be null; any null skips
                // adding to the basket and still returns Unit.
                ProductDetailViewData productDetailViewData = (ProductDetailViewData) detailsPresenter.viewDataState.getValue();
                if (productDetailViewData != null) {
                    ProductDetailsModel productDetailsModel = productDetailViewData.productDetailsModel;
                    if (productDetailsModel != null) {
                        Product2 product = productDetailsModel.product;
                        if (product != null) {
                            detailsPresenter.basketHandler.addProduct(product);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 4:
                ((Function1) this.target).invoke(BottomSheetType.ECOM);
                return Unit.INSTANCE;
            case 5:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            // Any kind above 5 lands here.
            default:
                ((FocusController) this.target).setFocusable(false);
                return Unit.INSTANCE;
        }
    }
}
