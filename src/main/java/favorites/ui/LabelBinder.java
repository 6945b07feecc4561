/*
 * Replays one of two single-argument composables, chosen by kind, for a stored label object. Kind
 * 0 renders FavoriteScreenContent.FavoriteItemRow with the label as a ButtonState.ContentState.
 * Any other kind renders ErrorStateView.render with the label as an OrderModeTileViewData.
 */
package favorites.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.errorstate.ErrorStateView;
import app.ui.viewdata2.OrderModeTileViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelBinder implements Function2 {
    // Selects which composable invoke() forwards to.
    public final int kind;
    public final int changedFlags;
    public final Object label;

    /**
     * The label's runtime type must fit the branch that kind selects. A ContentState stored with
     * kind 1 throws ClassCastException when invoke runs, not at construction.
     */
    public LabelBinder(Object label, int changedFlags, int kind) {
        this.kind = kind;
        this.label = label;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                {
                    Composer p1i = (Composer) p1;
                    int p2i = (Integer) p2;
                    int p0 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    Object p1p = this.label;
                    FavoriteScreenContent.FavoriteItemRow((ButtonState.ContentState) p1p, p1i, p0);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer p1i = (Composer) p1;
                    int p2i = (Integer) p2;
                    int p0 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    Object p1p = this.label;
                    ErrorStateView.render((OrderModeTileViewData) p1p, p1i, p0);
                    return Unit.INSTANCE;
                }
        }
    }
}
