/*
 * No-argument callback whose meaning is chosen by kind: it triggers a Function1 with true, builds
 * the adapter delegate list for a LordaZaBottomSheet, or tests h() on a G_2 target. The target's
 * runtime type must match kind, or the cast in invoke throws ClassCastException.
 */
package app.favorites.lambdas;

import an.LordaZaBottomSheet;
import an.LordaZaBottomSheet.FavoriteGroupToggleFunction;
import an.LordaZaBottomSheet.ViewModelActionFunction;

import kotlin.reflect.KProperty;

import j0.G_2;

import app.ui.listitems.AdapterDelegate;
import app.ui.listitems.AdapterDelegateList;

import lordaza.LordaZaViewModel;

import nl.ah.appie.composed.favorites.groups.presentation.view.FavoriteGroupAdapterDelegate;
import nl.ah.appie.composed.favorites.groups.presentation.view.NewFavoriteGroupAdapterDelegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FavoriteGroupDelegatesProvider implements Function0 {
    public final int kind;
    public final Object target;

    public FavoriteGroupDelegatesProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (kind) {
            case 0: {
                ((Function1) target).invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 1: {
                KProperty<Object>[] kPropertyArr = LordaZaBottomSheet.propertyDelegates;
                LordaZaBottomSheet ref = (LordaZaBottomSheet) target;
                // Both function references bind the view model returned by getViewModel() at this
                // moment as their receiver. The leading 1 and 0 line up with the parameter counts
                // in the signature strings: one for onGroupClicked, none for onNewGroupClicked.
                FavoriteGroupAdapterDelegate viewData =
                        new FavoriteGroupAdapterDelegate((Function1) new FavoriteGroupToggleFunction(
                                1,
                                0,
                                LordaZaViewModel.class,
                                ref.getViewModel(),
                                "onGroupClicked",
                                "onGroupClicked(Lnl/ah/appie/composed/favorites/groups/presentation/model/FavoriteGroupViewData;)V"));

                // The order in this array is the order handed to AdapterDelegateList; a new list
                // and new delegates are built on every invoke.
                AdapterDelegate[] viewDataDelegates = new AdapterDelegate[]{
                        (AdapterDelegate) viewData,
                        (AdapterDelegate) new NewFavoriteGroupAdapterDelegate((Function0) new ViewModelActionFunction(
                                0,
                                0,
                                LordaZaViewModel.class,
                                ref.getViewModel(),
                                "onNewGroupClicked",
                                "onNewGroupClicked()V")),
                };
                return new AdapterDelegateList(viewDataDelegates);
            }
            default:
                // Any kind other than 0 or 1 lands here and returns a boxed Boolean, true only
                // when h() is above zero.
                return ((G_2) target).h() > 0;
        }
    }
}
