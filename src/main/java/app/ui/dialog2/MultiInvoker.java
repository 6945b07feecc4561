/*
 * Keeps one untyped payload, a changed mask and a kind so one Function2 type can rerun
 * CloseIconButton, StatusText or ViewDataContent with a fresh Composer. Each of these three
 * composables takes a single data argument, so invoke casts payload to that type and adds the
 * composer and the updated flags.
 */
package app.ui.dialog2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import ui2.StatusTextKt;

import app.ui.card2.ViewDataComposables;

import bonus.AlvoVanCardViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// One restart lambda shared by several composables; kind selects which one is called.
public final class MultiInvoker implements Function2 {
    public final Object payload;
    public final int changed;
    public final int kind;

    /**
     * The kind must match the payload type; a mismatch only fails later, when invoke casts
     * payload.
     */
    public MultiInvoker(Object payload, int changed, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        Composer composer = (Composer) composerObject;
        Integer flags = (Integer) changedObject;
        // Both branches throw NullPointerException on a null Integer: getClass for kind 1,
        // intValue otherwise. The value is not read.
        switch (kind) {
            case 1:
                flags.getClass();
                break;
            default:
                flags.intValue();
                break;
        }
        // payload type depends on kind: 0 takes Function0, 1 String, and every other value
        // AlvoVanCardViewData.
        switch (kind) {
            case 0:
                // Bit 0 of changed is set before updateChangedFlags in every branch; for example a
                // stored 0 becomes 1.
                BottomSheetContentKt.CloseIconButton((Function0) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                Unit unit = Unit.INSTANCE;
                return unit;
            case 1:
                StatusTextKt.StatusText((String) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                Unit unit2 = Unit.INSTANCE;
                return unit2;
            default:
                // Any kind other than 0 or 1, negative ones included, lands here.
                ViewDataComposables.ViewDataContent((AlvoVanCardViewData) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                Unit unit3 = Unit.INSTANCE;
                return unit3;
        }
    }
}
