/*
 * Stores every argument of OfferCardsKt.ProductOfferCard except the Composer and replays the call
 * when invoked with a Composer. Those arguments are a kind value, a ProductOfferItemViewData, five
 * Function2 slots, a Modifier and a changed mask. The second invoke argument is never read.
 */
package app.offers.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int kind;
    public final OfferItemViewData.ProductOfferItemViewData header;
    public final Function2 first;
    public final Function2 second;
    public final Function2 third;
    public final Function2 fourth;
    public final Function2 fifth;
    public final Modifier modifier;
    public final int changedFlags;

    public ContentLambda(int kind, OfferItemViewData.ProductOfferItemViewData header,
                  Function2 first, Function2 second, Function2 third,
                  Function2 fourth, Function2 fifth, Modifier modifier, int changedFlags) {
        this.kind = kind;
        this.header = header;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flag) {
        Composer composer0 = (Composer) composer;
        // Bit 0 is added before updateChangedFlags, so a stored 8 reaches it as 9.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int kind = this.kind;
        OfferItemViewData.ProductOfferItemViewData header = this.header;
        Composer composer1 = composer0;
        Function2 first = this.first;
        Function2 second = this.second;
        Function2 third = this.third;
        Function2 fourth = this.fourth;
        Function2 fifth = this.fifth;
        Modifier modifier = this.modifier;
        // The five Function2 values go in the order first to fifth. Because they share a type, a
        // reordering here would still compile but would feed the wrong slots of ProductOfferCard.
        OfferCardsKt.ProductOfferCard(kind, header, first, second, third, fourth, fifth, modifier, composer1, flags);
        return Unit.INSTANCE;
    }
}
