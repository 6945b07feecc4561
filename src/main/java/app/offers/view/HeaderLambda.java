/*
 * Replays OfferCardsKt.AlvoVanOfferCard with a captured kind, an AlvoVanOfferItemViewData,
 * leading, trailing and content callbacks and a Modifier. The Composer is taken from invoke's
 * first argument. The stored changedFlags mask, once adjusted, is the last argument, and the
 * second invoke argument is ignored.
 */
package app.offers.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for AlvoVanOfferCard with all original arguments.
 */
public final class HeaderLambda implements Function2 {
    public final int kind;
    public final OfferItemViewData.AlvoVanOfferItemViewData header;
    public final Function2 leading;
    public final Function2 trailing;
    public final Function2 content;
    public final Modifier modifier;
    public final int changedFlags;

    public HeaderLambda(int kind, OfferItemViewData.AlvoVanOfferItemViewData header, Function2 leading,
                 Function2 trailing, Function2 content, Modifier modifier, int changedFlags) {
        this.kind = kind;
        this.header = header;
        this.leading = leading;
        this.trailing = trailing;
        this.content = content;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        // ORing 1 sets bit 0 before updateChangedFlags adjusts the mask, so a stored 16 goes in as
        // 17.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // Argument order must match AlvoVanOfferCard's parameters; the three Function2 slots
        // share one type, so a swap still compiles.
        OfferCardsKt.AlvoVanOfferCard(kind, header, leading, trailing, content, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
