/*
 * Runs one of four actions, picked by kind, against a captured target whose type depends on kind.
 * Kind 0 sends a PromotionBannerActivated event to the view model. Kind 1 writes null into a
 * fragment view model's pendingEvent. Kind 2 calls onBackPressed on the fragment's activity. These
 * three return Unit. Any other kind treats target as a List and returns a new ArrayList holding
 * each variant's images list.
 */
package app.callbacks2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.fragment.app.FragmentActivity;

import app.evlenia.overview.StampsEvent;
import app.evlenia.overview.DorviRelOverviewViewModel;
import app.mylist.view.CustomerServiceFragment;
import profile.presentation.ProfileFragment;
import app.recipe.viewdata.RecipeVariantViewData;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class SupplierLambda implements Function0 {

    public final int kind;
    public final Object target;

    public SupplierLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                StampsEvent.PromotionBannerActivated banner = StampsEvent.PromotionBannerActivated.INSTANCE;
                ((DorviRelOverviewViewModel) target).onEvent(banner);
                return Unit.INSTANCE;
            }
            case 1: {
                CustomerServiceFragment.Companion companion = CustomerServiceFragment.Companion;
                CustomerServiceFragment fragment = (CustomerServiceFragment) target;
                fragment.getViewModel().pendingEvent.setValue(null);
                return Unit.INSTANCE;
            }
            case 2: {
                ProfileFragment fragment = (ProfileFragment) target;
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity.
                FragmentActivity activity = fragment.requireActivity();
                activity.onBackPressed();
                return Unit.INSTANCE;
            }
            default: {
                // The list is passed to CollectionsKt.t0 with 4, and only the elements of the
                // Iterable it returns are mapped.
                Iterable iterable = (Iterable) CollectionsKt.t0((Iterable) (List) target, 4);
                ArrayList result = new ArrayList<>(kotlin.collections.v_2.r(iterable, 10));
                Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    // Each element must be a RecipeVariantViewData, or the cast throws
                    // ClassCastException. The images list itself is added to the result.
                    RecipeVariantViewData variant = (RecipeVariantViewData) iterator.next();
                    List images = variant.images;
                    result.add(images);
                }
                return result;
            }
        }
    }
}
