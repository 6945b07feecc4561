/*
 * One restart lambda class backs two composables, ViewItemCard.renderItemCard and
 * SlotsViewKt.SlotCard. Each constructor fixes kind and packs its arguments into the untyped
 * first, second and third slots, and invoke unpacks them with casts matching that kind. Because
 * kind is final and set only by the two constructors, those casts always agree with what was
 * stored. onClick and both int words are shared by both shapes.
 */
package app.filter.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import filter.RecentSearchTerms.RecentSearchTerm;

import androidx.compose.foundation.layout.PaddingValues;

import app.compose.renderers.SlotsViewKt;
import app.slots2.Slot2;
import androidx.compose.foundation.BorderStroke;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DualModeContentLambda implements Function2 {
    public final int kind;
    public final Function0 onClick;
    /**
     * Change word; bit 0 is set before each rerun so the composable recomposes instead of
     * skipping.
     */
    public final int changedBits;
    /**
     * Handed to the composable as captured, without updateChangedFlags.
     */
    public final int extraBits;
    /**
     * Kind 0 stores RecentSearchTerm, PaddingValues and Function2 here; kind 1 stores Slot2,
     * Modifier and BorderStroke, in first, second, third order.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    // Kind 0: restarts ViewItemCard.renderItemCard.
    public DualModeContentLambda(
            RecentSearchTerm item, PaddingValues scope, Function2 content,
            Function0 onClick, int changedBits, int extraBits) {
        this.kind = 0;
        this.first = item;
        this.second = scope;
        this.third = content;
        this.onClick = onClick;
        this.changedBits = changedBits;
        this.extraBits = extraBits;
    }

    // Kind 1: restarts SlotsViewKt.SlotCard.
    public DualModeContentLambda(
            Slot2 slot, Function0 onClick, Modifier modifier, BorderStroke colors,
            int changedBits, int extraBits) {
        this.kind = 1;
        this.first = slot;
        this.onClick = onClick;
        this.second = modifier;
        this.third = colors;
        this.changedBits = changedBits;
        this.extraBits = extraBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0: {
                Composer c = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ViewItemCardKt.renderItemCard(
                        (RecentSearchTerm) this.first, (PaddingValues) this.second,
                        (Function2) this.third, this.onClick, c, flags, this.extraBits);
                return Unit.INSTANCE;
            }
            default: {
                Composer c = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // SlotCard takes onClick second, right after the slot, while renderItemCard takes
                // it last; keep each call's own order.
                SlotsViewKt.SlotCard(
                        (Slot2) this.first, this.onClick, (Modifier) this.second,
                        (BorderStroke) this.third, c, flags, this.extraBits);
                return Unit.INSTANCE;
            }
        }
    }
}
