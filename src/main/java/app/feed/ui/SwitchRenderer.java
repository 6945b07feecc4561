/*
 * Either draws the full detail content for a FirUsageViewDataExpandable or asks a captured
 * ComposeItemView to draw itself, choosing by kind.
 */
package app.feed.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.compose.recycler.ComposeItemViewHolder;
import app.fir.viewdata.FirUsageViewDataExpandable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchRenderer implements Function2 {

    public final Object $viewData;
    public final int $$changed;
    public final int $kind;

    public SwitchRenderer(Object obj, int i, int i2) {
        this.$kind = i2;
        this.$viewData = obj;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                // Kind 0 goes through the static DetailSectionsKt.DetailContent, with the payload
                // as its first argument.
                DetailSectionsKt.DetailContent((FirUsageViewDataExpandable) this.$viewData, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            default:
                // Other kinds call the instance method Content on the captured view, so the
                // payload must be a ComposeItemViewHolder.ComposeItemView. In that call the mask
                // comes last, after the Composer.
                ComposeItemViewHolder.ComposeItemView composeItemView = (ComposeItemViewHolder.ComposeItemView) this.$viewData;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                composeItemView.Content(composer, changed);
                break;
        }
        return Unit.INSTANCE;
    }
}
