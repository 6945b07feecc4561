/*
 * Replays one campaign product item each time Compose restarts its scope. The product, click
 * callback, modifier and changed word from the first call are kept in final fields, and invoke
 * passes them back to CampaignProductSections.CampaignProductItem on the composer Compose
 * supplies.
 */
package app.campaign5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.stamps4.FenvoTiaViewData.CampaignProductViewData;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentActionLambda implements Function2 {

    public final CampaignProductViewData product;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changedFlags;

    public ContentActionLambda(CampaignProductViewData product, Function0 onClick,
                               Modifier modifier, int changedFlags) {
        this.product = product;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flagsWord) {
        Composer composer2 = (Composer) composer;
        int flagsInt = ((Integer) flagsWord).intValue();
        // OR-ing 1 sets the lowest bit of the captured changed word, the bit Compose reads as a
        // request to force the restarted call to run. updateChangedFlags then adjusts the word
        // before it is handed on.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
        Function0 onClick = (Function0) this.onClick;
        Modifier modifier = (Modifier) this.modifier;
        CampaignProductSections.CampaignProductItem(product, onClick, modifier, composer2, changed);
        return Unit.INSTANCE;
    }
}
