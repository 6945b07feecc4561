/*
 * Keeps four untyped objects, a changed mask and a kind so one Function2 type can rerun either
 * GarleTroContent or a PagerContent's AlvoVanPage with a fresh Composer. Kind 0 reads the four
 * objects as ToggleState, BottomSheetContentViewData and two Function0 actions. Other kinds read
 * them as the PagerContent receiver, AlvoVanCardViewData, ItemRelativePosition and Modifier.
 */
package app.ui.dialog2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.bottomsheet.BottomSheetContentViewData;
import sheet.ToggleState;

import bonus.AlvoVanCardViewData;

import pager.PagerContent;

import app.swipe.ItemRelativePosition;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// One restart lambda shared by two composables; kind selects which one is called.
public final class PanelInvoker implements Function2 {
    /**
     * This is an argument for kind 0 but the receiver for other kinds.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * This is a Function0 for kind 0 and a Modifier for other kinds.
     */
    public final Object fourth;
    public final int changed;
    public final int kind;

    /**
     * No types are checked when the object is built; wrong objects for the given kind fail with
     * ClassCastException in invoke.
     */
    public PanelInvoker(Object first, Object second, Object third, Object fourth, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Each branch casts the Composer and unboxes the Integer itself; the value of the Integer
        // is never used.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // The two Function0 values go to GarleTroContent as stored, third before fourth.
                BottomSheetContentKt.GarleTroContent((ToggleState) this.first, (BottomSheetContentViewData) this.second, (Function0) this.third, (Function0) this.fourth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Every kind other than 0 calls AlvoVanPage on first, so first must be a
            // PagerContent.
            default:
                Composer composer2 = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // For example a stored 6 becomes 7 here, before updateChangedFlags.
                int flags = this.changed | 1;
                ((PagerContent) this.first).AlvoVanPage((AlvoVanCardViewData) this.second, (ItemRelativePosition) this.third, (Modifier) this.fourth, composer2, RecomposeScopeImplKt.updateChangedFlags(flags));
                return Unit.INSTANCE;
        }
    }
}
