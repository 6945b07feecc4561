/*
 * One restart lambda serves two unrelated composables, chosen by kind: 0 re-runs
 * CampaignProductSections.WeightedProductColumn, and every other value re-runs
 * PaymentResultContent.ResultContent. The four captured arguments are held as plain Objects and
 * cast back in each branch, so a caller must pair each kind with arguments of the matching types.
 */
package app.campaign5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.debitcard.enrollment.EnrollmentViewModel.ViewState.EnrollmentFinished;

import app.pricing2.PriceDisplay;
import app.pricing2.PriceOriginalViewData;

import app.ui3.PaymentResultContent;

import promo.Banner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DualContentLambda implements Function2 {

    /**
     * Chooses the branch in invoke. For example, 0 gives WeightedProductColumn, while 1 or any
     * other number falls into the default branch and ResultContent.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int changedFlags;

    /**
     * kind comes last, after changedFlags, so the argument order at the call site decides which
     * composable is replayed.
     */
    public DualContentLambda(Object first, Object second, Object third, Object fourth,
                             int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flagsWord) {
        switch (kind) {
            default:
                Composer composer2 = (Composer) composer;
                int flagsInt = ((Integer) flagsWord).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
                // A non-null first that is not an EnrollmentFinished, or a second, third or fourth
                // that is not a Function0, throws ClassCastException here.
                PaymentResultContent.ResultContent(
                        (EnrollmentFinished) first,
                        (Function0) second,
                        (Function0) third,
                        (Function0) fourth,
                        composer2,
                        changed);
                return Unit.INSTANCE;
            case 0:
                Composer composer3 = (Composer) composer;
                int flagsInt2 = ((Integer) flagsWord).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
                // In this branch first must be a Modifier, second a Banner, third a
                // PriceOriginalViewData and fourth a PriceDisplay.
                CampaignProductSections.WeightedProductColumn(
                        (Modifier) first,
                        (Banner) second,
                        (PriceOriginalViewData) third,
                        (PriceDisplay) fourth,
                        composer3,
                        changed2);
                return Unit.INSTANCE;
        }
    }
}
