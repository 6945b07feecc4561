/*
 * Holds three objects and a kind, and when called with a Composer renders one of three
 * composables. Kind 0 renders the product title from a Modifier and two strings. Kind 1 runs the
 * selection-result observer of a ScratchDetailsFragment. Any other kind renders a linked bullet
 * list from table view data and a link handler. Before every call, the stored changed value has
 * its lowest bit set and is passed through updateChangedFlags.
 */
package app.productdetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import belvatra.ScratchDetailsFragment;

import ixnobex.ComponentViewData;

import app.ui.bullets.BulletListKt;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.K_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeRouteWrapper implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;

    /**
     * The slots have no fixed type; invoke casts them per kind, so a mismatch only shows up as a
     * ClassCastException at the time of the call.
     */
    public ComposeRouteWrapper(Object first, Object second, Object third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int flags;
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0:
                ((Integer) changedArg).getClass();
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The second slot is passed as ProductTitle's first string and the third slot as
                // its second.
                String title = (String) this.second;
                String subtitle = (String) this.third;
                ProductTitleKt.ProductTitle((Modifier) this.first, title, subtitle, composer, flags);
                break;
            case 1:
                ((Integer) changedArg).intValue();
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Here first is the fragment whose ObserveSelectionResult method is called, not a
                // Modifier, so the slot types differ from the other two kinds.
                ScratchDetailsFragment scratchDetailsFragment = (ScratchDetailsFragment) this.first;
                scratchDetailsFragment.ObserveSelectionResult((K_2) this.second, (Function1) this.third, composer, flags);
                break;
            default:
                ((Integer) changedArg).getClass();
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComponentViewData.TableViewData tableViewData = (ComponentViewData.TableViewData) this.second;
                Function1 onLinkClick = (Function1) this.third;
                BulletListKt.LinkedBulletList((Modifier) this.first, tableViewData, onLinkClick, composer, flags);
                break;
        }
        return Unit.INSTANCE;
    }
}
