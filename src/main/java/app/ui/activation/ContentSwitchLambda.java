/*
 * Replays one of two composables with a stored target, chosen by the kind field: kind 0 renders
 * CardContentKt.CardTextLabels, and any other kind renders SectionHeaderKt.SectionHeader. Both
 * branches derive the same changed value from the stored flags with the lowest bit set, and they
 * ignore the second invoke argument beyond unboxing it.
 */
package app.ui.activation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.compose.screen.TransactionListItem;
import app.compose5.SectionHeaderKt;

import bonus.LargeOfferAlvoVanCardViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentSwitchLambda implements Function2 {
    public final int kind;
    public final int changedFlags;
    public final Object target;

    /**
     * The parameter order differs from the field order: target comes first and kind last. Nothing
     * checks that target matches kind, so a target of the wrong type only fails with
     * ClassCastException inside invoke.
     */
    public ContentSwitchLambda(Object target, int changedFlags, int kind) {
        this.kind = kind;
        this.changedFlags = changedFlags;
        this.target = target;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Kind 0 expects LargeOfferAlvoVanCardViewData. Every other value expects a
        // TransactionListItem.MonthSeparatorItem.
        switch (kind) {
            case 0:
                {
                    // With stored flags 0, the value handed to updateChangedFlags is 1.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    CardContentKt.CardTextLabels((LargeOfferAlvoVanCardViewData) this.target, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    SectionHeaderKt.SectionHeader((TransactionListItem.MonthSeparatorItem) this.target, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
