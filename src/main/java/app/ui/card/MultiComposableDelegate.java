/*
 * Replays one of three composable calls chosen by mode, each given the Composer and the stored
 * changedFlags with bit 0 set through updateChangedFlags. Mode 0 calls CardViewsKt.cardContent for
 * a small offer card. Mode 1 calls AlternativeIngredientsKt.AlternativeIngredients with a list and
 * three Function2 values. Every other mode asks FilterBottomSheetHost.INSTANCE to show the filter
 * bottom sheet. The four Object fields are cast per branch, so their types must match the mode.
 */
package app.ui.card;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import checkout.CheckoutViewModel;

import androidx.compose.ui.Modifier;

import app.alternatives.AlternativeIngredientsKt;

import app.filter.ui.FilterBottomSheetHost;

import bonus.SmallOfferProductCardViewData;

import config.ConfigHolder;

import filter.BottomSheetState;
import filter.FilterScreenState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MultiComposableDelegate implements Function2 {
    // selects the composable that invoke() forwards to
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int changedFlags;

    /**
     * mode is the last argument; every value other than 0 and 1 reaches the filter bottom sheet
     * branch.
     */
    public MultiComposableDelegate(Object first, Object second, Object third, Object fourth, int changedFlags, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
    }

    @Override public Unit invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0: {
                Composer composer = (Composer)obj;
                ((Integer)obj2).getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                SmallOfferProductCardViewData third = (SmallOfferProductCardViewData)this.third;
                Function0 fourth = (Function0)this.fourth;
                // Order in this branch is two modifiers, then the card data from third and the
                // callback from fourth.
                CardViewsKt.cardContent((Modifier)first, (Modifier)second, third, fourth, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer)obj;
                ((Integer)obj2).intValue();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Here first must be a List, and second, third and fourth must each be a
                // Function2.
                AlternativeIngredientsKt.AlternativeIngredients((List)first, (Function2)second, (Function2)this.third, (Function2)this.fourth, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)obj;
                ((Integer)obj2).intValue();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Here the fields must carry a BottomSheetState, a FilterScreenState, a
                // CheckoutViewModel and a ConfigHolder, in that order.
                FilterBottomSheetHost.INSTANCE.showFilterBottomSheet((BottomSheetState)first, (FilterScreenState)second, (CheckoutViewModel)this.third, (ConfigHolder)this.fourth, composer, updatedChanged);
                return Unit.INSTANCE;
            }
        }
    }
}
