/*
 * Compose restart lambda shared by three composables. Kind 0 redraws StoryStatus with a Modifier,
 * kind 1 redraws FeedItemViews.LabelText with a String, and any other kind redraws
 * DrawDetailsBlock with an OrderActionViewData. Each branch casts the argument, so callers must
 * pair each kind with a matching argument type or face ClassCastException at invoke.
 */
package app.promo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.feed.ui2.FeedItemViews;
import app.ui.details2.DetailsContent;
import app.ui.viewdata2.OrderActionViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    public final int kind;
    public final int $$changed;
    public final Object argument;

    /**
     * The parameter order differs from the field order: obj is the argument, i the changed mask
     * and i2 the kind.
     */
    public ComposeContentLambda(Object obj, int i, int i2) {
        this.kind = i2;
        this.argument = obj;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int c = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                StoryStatusKt.StoryStatus((Modifier) this.argument, composer, c);
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                int c2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                FeedItemViews.LabelText((String) this.argument, (Composer) obj, c2);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                int c3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DetailsContent.DrawDetailsBlock((OrderActionViewData) this.argument, (Composer) obj, c3);
                return Unit.INSTANCE;
        }
    }
}
