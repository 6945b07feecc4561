/*
 * Restart lambda for four composables: $type 0 re-invokes ScreenComponents.ImageCard, 1 re-invokes
 * CheckOutScreenKt.CompleteOrderScreen, 2 re-invokes
 * CookbookCategoryOverviewNavigationKt.HandleCookbookCategoryOverviewNavigationEffect, and any
 * other value re-invokes DeleteConfirmationContent.renderConfirmDialog. The four Object fields
 * hold different types per variant, and invoke casts them back, so each instance must be built
 * with arguments that match its type. Every branch builds its flags the same way, from $$changed
 * with bit 0 set.
 */
package app.compose.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.campaign6.CampaignVisitStore;
import app.cards.CardFlowState;
import app.checkout2.CheckOutScreenKt;
import app.cookbook.CookbookCategoryOverviewViewModel;
import app.fragment.insets.FragmentInsetsListener;
import app.ui.components3.DeleteConfirmationContent;

import app.checkout.ui.CheckOutViewModel;

import cookbook.navigation.CookbookCategoryOverviewNavigationKt;

import date.DateInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import checkout.completeorder.CompleteOrderViewModel;

// Restart lambda shared by several composables; $type selects which one is invoked
public final class MixedLambda implements Function2 {
    public final Object $date;
    public final Object $modifier;
    public final Object $subtitle;
    public final Object $title;
    public final int $$changed;
    public final int $type;

    /**
     * Type 0 stores the DateInfo in $modifier and the second string in $subtitle, so ImageCard
     * later receives a Modifier, a String, the DateInfo and a String.
     */
    public MixedLambda(final Modifier title, final String date, final DateInfo modifier, final String subtitle, final int n) {
        $type = 0;
        $title = title;
        $date = date;
        $modifier = modifier;
        $subtitle = subtitle;
        this.$$changed = n;
    }
    
    /**
     * Type 1: $date holds the CheckOutViewModel, $subtitle the Function1, $title the Modifier and
     * $modifier the CompleteOrderViewModel.
     */
    public MixedLambda(final CheckOutViewModel date, final Function1 subtitle, final Modifier title, final CompleteOrderViewModel modifier, final int n) {
        $type = 1;
        $date = date;
        $subtitle = subtitle;
        $title = title;
        $modifier = modifier;
        this.$$changed = n;
    }
    
    /**
     * Takes the type from the caller, so it is the only way to build type 2 or the default
     * variant. Its order is title, date, subtitle, modifier, unlike the first constructor; e.g.
     * type 3 with a CardFlowState.Confirm and three Function0 values falls to the default branch.
     */
    public MixedLambda(final Object title, final Object date, final Object subtitle, final Object modifier, final int n, final int type) {
        $type = type;
        $title = title;
        $date = date;
        $subtitle = subtitle;
        $modifier = modifier;
        this.$$changed = n;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch ($type) {
            case 0: {
                final Composer composer = (Composer)o;
                ((Number)o2).intValue();
                final int c = RecomposeScopeImplKt.updateChangedFlags($$changed | 0x1);
                ScreenComponents.ImageCard((Modifier)$title, (String)$date, (DateInfo)$modifier, (String)$subtitle, composer, c);
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer composer = (Composer)o;
                ((Number)o2).intValue();
                final int c = RecomposeScopeImplKt.updateChangedFlags($$changed | 0x1);
                // CompleteOrderScreen takes the view model first, then the Function1, the Modifier
                // and the CompleteOrderViewModel.
                final Modifier modifier = (Modifier)$title;
                final CompleteOrderViewModel completeOrderViewModel = (CompleteOrderViewModel)$modifier;
                CheckOutScreenKt.CompleteOrderScreen((CheckOutViewModel)$date, (Function1)$subtitle, modifier, completeOrderViewModel, composer, c);
                return Unit.INSTANCE;
            }
            case 2: {
                final Composer composer = (Composer)o;
                ((Number)o2).intValue();
                final int c = RecomposeScopeImplKt.updateChangedFlags($$changed | 0x1);
                final FragmentInsetsListener fragmentInsetsListener = (FragmentInsetsListener)$modifier;
                // $title is cast to CookbookCategoryOverviewViewModel and then to
                // CampaignVisitStore, so the stored object must fit both types; $modifier supplies
                // the FragmentInsetsListener.
                CookbookCategoryOverviewNavigationKt.HandleCookbookCategoryOverviewNavigationEffect((CampaignVisitStore)(CookbookCategoryOverviewViewModel)$title, (androidx.fragment.app.t_2)$date, (androidx.fragment.app.I_2)$subtitle, fragmentInsetsListener, composer, c);
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer)o;
                ((Number)o2).intValue();
                final int c = RecomposeScopeImplKt.updateChangedFlags($$changed | 0x1);
                // Any $type other than 0, 1 or 2 lands here, with $title cast to
                // CardFlowState.Confirm and the other three fields cast to Function0.
                DeleteConfirmationContent.renderConfirmDialog((CardFlowState.Confirm)$title, (Function0)$date, (Function0)$subtitle, (Function0)$modifier, composer, c);
                return Unit.INSTANCE;
            }
        }
    }
}
