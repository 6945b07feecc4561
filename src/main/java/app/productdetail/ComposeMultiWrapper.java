/*
 * Dispatches to one of five composables, picked by kind, when called with a Composer and a
 * changed-flags integer. Kind 0 draws the price header and kind 1 the zoom image tip from two
 * UiText values. Kind 2 draws plain text from a Modifier and a UiText, and kind 3 the cookbook
 * logged-out state from two actions. Any other kind runs the product bundle navigation effect from
 * a view model and an action. Each path casts first and second to its own types and passes the
 * stored changed value, with bit 0 set, through updateChangedFlags.
 */
package app.productdetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.cookbook.overview.CookbookOverviewScreen;
import app.favourite.ui.ScanItemsKt;
import app.giftcard.ui.ProductBundleViewModel;
import app.label.text.UiText;
import app.productbundle.ui.ProductBundleNavigationEffectKt;
import app.ui.handlers.ZoomImageTipKt;

import productdetail.viewdata.PriceHeaderViewData;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeMultiWrapper implements Function2 {
    /**
     * Values above 3, and negative ones, all fall to the navigation-effect branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final int changed;

    /**
     * Serves any kind. The argument order is first, changed, kind, second, and the two objects
     * must fit the casts of that kind.
     */
    public ComposeMultiWrapper(Object first, int changed, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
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
                PriceHeaderKt.PriceHeader((Modifier) this.first, (PriceHeaderViewData) this.second, composer, flags);
                break;
            case 1:
                ((Integer) changedArg).intValue();
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ZoomImageTipKt.ZoomImageTip((UiText) this.first, (UiText) this.second, composer, flags);
                break;
            case 2:
                ((Integer) changedArg).getClass();
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UiText uiText = (UiText) this.second;
                // PlainText takes the flags and composer before the modifier and text, the reverse
                // of the order the other branches use.
                ScanItemsKt.PlainText(flags, composer, (Modifier) this.first, uiText);
                break;
            case 3:
                ((Integer) changedArg).intValue();
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CookbookOverviewScreen.LoggedOutState((Function0) this.first, (Function0) this.second, composer, flags);
                break;
            default:
                ((Integer) changedArg).intValue();
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ProductBundleNavigationEffectKt.ProductBundleNavigationEffect((ProductBundleViewModel) this.first, (Function0) this.second, composer, flags);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Always builds kind 2, placing the Modifier in first and the UiText in second to match the
     * PlainText branch.
     */
    public ComposeMultiWrapper(int changed, Modifier modifier, UiText uiText) {
        this.kind = 2;
        this.second = uiText;
        this.first = modifier;
        this.changed = changed;
    }
}
