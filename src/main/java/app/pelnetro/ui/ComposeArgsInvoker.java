package app.pelnetro.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.delivery.discount.DeliveryDiscountItem;
import app.healthyfood.HealthyFoodLaneViewData;
import app.layout.ScreenSize;

import carousel.CarouselComponents;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs one of two composables with a shared modifier and three extra captured arguments; kind
 * picks the branch.
 */
public final class ComposeArgsInvoker implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final int changed;
    public final Object first;
    public final Object second;
    public final Object third;

    public ComposeArgsInvoker(Modifier modifier, Object first, Object second, Object third, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.changed = changed;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int flags;
        Composer composer;
        switch (this.kind) {
            case 0:
                composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The flags passed on are the captured value with the low bit set, and are the
                // same in both branches.
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DiscountMember.DiscountItem(this.modifier, (DeliveryDiscountItem) this.first, (B2BCardsViewModel) this.second, (ScreenSize) this.third, composer, flags);
                break;
            default:
                composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function2 firstContent = (Function2) this.second;
                CarouselComponents.CarouselContent(this.modifier, (HealthyFoodLaneViewData) this.first, firstContent, (Function2) this.third, composer, flags);
                break;
        }
        return Unit.INSTANCE;
    }
}
