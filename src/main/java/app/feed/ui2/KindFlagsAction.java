/*
 * Replays a parameterless composable chosen by kind. Kind 0 draws FeedItemViews.Placeholder and
 * any other value draws BonusScreens.BonusContent, each given the forced changed mask and the
 * Composer.
 */
package app.feed.ui2;

import app.bonus4.BonusScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class KindFlagsAction implements Function2 {
    public final int kind;
    public final int changed;

    /**
     * The mask comes first and the kind second, so new KindFlagsAction(0, 1) shows BonusContent
     * with mask 0 forced to 1.
     */
    public KindFlagsAction(int i, int i2) {
        this.kind = i2;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Both callees take the mask before the Composer.
                int valueOf = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FeedItemViews.Placeholder(valueOf, composer);
                return Unit.INSTANCE;
            default:
                int valueOf2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BonusScreens.BonusContent(valueOf2, composer);
                return Unit.INSTANCE;
        }
    }
}
