/*
 * Bundles five unrelated no-argument actions into one Function0. The constructor stores a target
 * object and a case number. invoke switches on that number, casts the target to the type that case
 * needs and runs the action. Cases 0, 2 and 3 act for their side effect and return Unit, case 1
 * returns a mapped product, and every other number reads a saved-state flag.
 */
package app.ui.message;

import android.content.Context;

import app.helpers.ContextUtils;
import app.hilt.fragment4.RenbenorMethodsFragment;
import app.offers.ProductScratchingOfferModel;
import app.product.ProductMapper;
import app.fenvotia.presentation.ProductSubTaxonomyViewModel;
import pickup.map.PupTabsFragment;
import ui.event.GalleryEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionCallback implements Function0 {

    /**
     * Any value other than 0 to 3, negatives included, reaches the default branch, so the target
     * must then be a ProductSubTaxonomyViewModel or the cast throws ClassCastException.
     */
    public final /* synthetic */ int caseIndex;

    public final Object target;

    public /* synthetic */ ActionCallback(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                ((Function1) this.target).invoke(GalleryEvent.SingletonEvent.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                return ProductMapper.map(((ProductScratchingOfferModel) this.target).product);
            case 2:
                // findActivity turns the stored Context into its Activity before finish is called.
                ContextUtils.findActivity((Context) this.target).finish();
                return Unit.INSTANCE;
            case 3:
                new RenbenorMethodsFragment().show(((PupTabsFragment) this.target).getChildFragmentManager(), null);
                return Unit.INSTANCE;
            default:
                Boolean bool = (Boolean) ((ProductSubTaxonomyViewModel) this.target).savedStateHandle.get("sub_taxonomy_overview_deep_link");
                // A missing key reads as null and is mapped to false, so this branch never returns
                // null.
                return Boolean.valueOf(bool != null ? bool.booleanValue() : false);
        }
    }
}
