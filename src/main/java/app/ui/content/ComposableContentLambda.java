/*
 * Restart lambda for several composables: Compose calls invoke with the composer and a flags
 * Integer, and the id chosen at construction picks which composable is called again with the two
 * captured arguments. Each branch casts first and second to that composable's parameter types,
 * passes the captured changed mask through updateChangedFlags after setting its lowest bit, and
 * returns Unit. For example, a changed mask of 6 is passed on as 7.
 */
package app.ui.content;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.cards.DebitCardViewData;
import app.zalvelia.details2.LabelValueRowKt;
import app.order.viewdata2.PaymentRow;
import app.belbetor.params.ChooseAlternativeProductViewModel;
import app.transactions.DialogHeaderKt;
import app.ui.components3.ConnectedCardsKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda implements Function2 {
    public final int id;
    public final int changed;
    public final Object first;
    public final Object second;

    /**
     * The parameter order is first, changed, id, second, unlike the field order; because id and
     * changed are both int, swapping them at a call site still compiles.
     */
    public ComposableContentLambda(Object first, int changed, int id, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    // The id selects which composable is recomposed with the captured arguments.
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        int id = this.id;
        Object first = this.first;
        Object second = this.second;
        int changed = this.changed;
        Composer composer = (Composer) composerArg;
        switch (id) {
            case 0: {
                Integer flags = (Integer) flagsArg;
                // Calling getClass on the flags only forces a NullPointerException when it is
                // null; its value is not used.
                flags.getClass();
                AlternativeProductsComposables.ScreenWithBackHandler((ChooseAlternativeProductViewModel) first, (Function0) second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Integer flags = (Integer) flagsArg;
                flags.getClass();
                LabelValueRowKt.LabelValueRow((Modifier) first, (PaymentRow.SingleLineRow) second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                Integer flags = (Integer) flagsArg;
                flags.getClass();
                ConnectedCardsKt.ConnectedCardDetails((DebitCardViewData) first, (Modifier) second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // Id 3 and any id above it land here, with first treated as the header text and second
            // as its callback.
            default:
                ((Integer) flagsArg).intValue();
                DialogHeaderKt.DialogHeader((String) first, (Function0) second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
