/*
 * Restart lambda for two screens. Type 0 re-invokes BannerLayout.showBanner, and any other type
 * re-invokes ProductListScreenKt.ProductListScreen. The shared Object fields hold different types
 * per variant, fixed by the constructor used. Invoke casts them back and passes every captured
 * value with the Composer and with flags built from $$changed with bit 0 set.
 */
package app.banner;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import velsario.campaign.CampaignViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.productui.ProductListScreenKt;
import app.productui.ProductOverviewViewData;

import app.windowsize.ScreenSize;

// Restart lambda shared by two composables; $type selects which one is invoked
public final class ScreenLambda implements Function2 {
    public final int $type;
    public final Object $content;
    public final Function0 $onItemAction;
    public final Object $onItemComment;
    public final Object $onItemInfo;
    public final Function0 $onItemInfo2;
    public final ScreenSize $screenState;
    public final int $$changed;

    /**
     * Type 0 stores the onItemInfo parameter in $onItemInfo2 and the last Function0 in
     * $onItemInfo, and showBanner receives them after onItemAction in this same constructor order.
     */
    public ScreenLambda(final Modifier modifier, final ScreenSize screenState, final CampaignViewData onItemComment, final Function0 onItemAction, final Function0 onItemInfo, final Function0 function0, final int n) {
        $type = 0;
        $content = modifier;
        $screenState = screenState;
        $onItemComment = onItemComment;
        $onItemAction = onItemAction;
        $onItemInfo2 = onItemInfo;
        $onItemInfo = function0;
        $$changed = n;
    }
    
    /**
     * Type 1 keeps the parameters in field order: content is a ProductOverviewViewData, and
     * $onItemComment and $onItemInfo hold Function2 values.
     */
    public ScreenLambda(final ScreenSize screenState, final ProductOverviewViewData content, final Function2 onItemComment, final Function0 function0, final Function2 onItemInfo, final Function0 function2, final int n) {
        $type = 1;
        $screenState = screenState;
        $content = content;
        $onItemComment = onItemComment;
        $onItemAction = function0;
        $onItemInfo = onItemInfo;
        $onItemInfo2 = function2;
        $$changed = n;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch ($type) {
            case 0: {
                final Composer composer = (Composer)o;
                ((Number)o2).intValue();
                final int c = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
                final Function0 onItemInfo2 = $onItemInfo2;
                // In type 0 the Object field holds a Function0, so this cast relies on the first
                // constructor's argument types.
                final Function0 onItemInfo = (Function0)$onItemInfo;
                // These casts succeed only for an instance built by the first constructor, which
                // stores a Modifier in $content and a CampaignViewData in $onItemComment.
                BannerLayout.showBanner((Modifier)$content, $screenState, (CampaignViewData)$onItemComment, $onItemAction, onItemInfo2, onItemInfo, composer, c);
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer)o;
                ((Number)o2).intValue();
                final int c = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
                // Arguments follow the second constructor's order: screen size, view data, then
                // the four callbacks, with $onItemAction and $onItemInfo2 as the Function0 ones.
                ProductListScreenKt.ProductListScreen($screenState, (ProductOverviewViewData)$content, (Function2)$onItemComment, $onItemAction, (Function2)$onItemInfo, $onItemInfo2, composer, c);
                return Unit.INSTANCE;
            }
        }
    }
}
