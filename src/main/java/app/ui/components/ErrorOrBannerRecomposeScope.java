/*
 * Recompose-scope lambda shared by two composables and selected by caseIndex. Its three Object
 * slots are cast differently per branch: case 0 calls ErrorStateContent with a Modifier, a
 * ProgressIndicatorState and a Function0. Any other value calls BannerScreen with a
 * ContentPadding, a String and an AboutViewData.
 */
package app.ui.components;

import about.AboutUiModel;
import androidx.compose.ui.Modifier;
import app.banner.BannerScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import layout.ContentPadding;
import evteTro.presenter.ProgressIndicatorState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ErrorOrBannerRecomposeScope implements Function2 {
    /**
     * first, second and third hold untyped arguments whose real types depend on caseIndex; a
     * mismatch throws ClassCastException when invoke runs.
     */
    public final Object first;
    public final int caseIndex;
    public final int changed;
    public final Object second;
    public final Object third;

    /**
     * caseIndex is the last parameter and changed the fourth, so callers list the three arguments,
     * then changed, then the selector.
     */
    public ErrorOrBannerRecomposeScope(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.caseIndex = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        Composer composer = (Composer) obj;
        // Case 0 alone selects the error content; every other value falls to the banner branch.
        switch (i) {
            case 0:
                ((Integer) obj2).getClass();
                ErrorStateContent.ErrorStateContent((Modifier) this.first, (ProgressIndicatorState) this.second, (Function0) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                BannerScreenKt.BannerScreen((ContentPadding) this.first, (String) this.second, (AboutUiModel.AboutViewData) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
