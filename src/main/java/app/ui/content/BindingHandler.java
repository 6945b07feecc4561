/*
 * Bundles several zero-argument UI callbacks into one Function0 class: the id fixed at
 * construction chooses the action, and the untyped target is cast to the type that action needs.
 * Each branch returns Unit, so callers can treat any instance as a plain callback.
 */
package app.ui.content;

import app.home.myahlane.EntryPointsOverviewViewModel;
import app.home.myahlane.NavigationEvent;

import androidx.fragment.app.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.cards.connected.B2BCardsFragment;
import androidx.core.os.BundleKt;

import nl.ah.appie.mylist.mylistview.adapters.ProductCollectionAdapter;
import nl.ah.appie.recommendations.view.ChooseAlternativeProductActivity;

public final class BindingHandler implements Function0 {
    public final int id;
    public final Object target;

    public BindingHandler(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    // The id selects which action runs on the target.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int id = this.id;
        Object target = this.target;
        switch (id) {
            case 0:
                ((ChooseAlternativeProductActivity) target).finish();
                return Unit.INSTANCE;
            case 1:
                ((EntryPointsOverviewViewModel) target).actions.send(NavigationEvent.CloseEvent.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                ((Function0) target).invoke();
                return Unit.INSTANCE;
            case 3:
                // The adapter's banner callback may be null, in which case this branch does
                // nothing.
                Function0<Unit> function0 = ((ProductCollectionAdapter) target).onBannerClicked;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            default:
                // Ids other than 0 to 3 land here; the call with the B2B_CONFIRM_CARD_CALLBACK key
                // and an empty bundle runs before the fragment is dismissed.
                B2BCardsFragment b2BCardsFragment = (B2BCardsFragment) target;
                z_2.a(b2BCardsFragment, "B2B_CONFIRM_CARD_CALLBACK", BundleKt.bundleOf());
                b2BCardsFragment.dismiss();
                return Unit.INSTANCE;
        }
    }
}
