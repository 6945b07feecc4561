/*
 * Replays one of two composable calls, chosen by kind, from two untyped captured values and a
 * changed mask. Kind 0 shows FavoriteScreenContent.LoadingOverlay, with first cast to a
 * ComposableLambdaImpl and second to a Modifier. Any other kind calls Content on first as a
 * ProductInfoItemView, with second as a NutritionTableViewDataExpandable.
 */
package favorites.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.productdetails.adapter.ProductInfoItemView;
import productdetail.viewdata.NutritionTableViewDataExpandable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconBinder implements Function2 {
    // Selects which composable invoke() forwards to.
    public final int kind;
    public final int changedFlags;
    public final Object first;
    public final Object second;

    /**
     * first and second must match the types the chosen kind casts them to, or invoke throws
     * ClassCastException.
     */
    public IconBinder(Object first, int changedFlags, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                {
                    Composer p1i = (Composer) p1;
                    Number p2i = (Integer) p2;
                    Object p0 = this.first;
                    int p0i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    Object p2p = this.second;
                    Object p1p = p0;
                    Modifier p3 = (Modifier) p2p;
                    // LoadingOverlay takes the converted mask and the Composer first and the
                    // content and Modifier last, unlike the other calls in this class.
                    FavoriteScreenContent.LoadingOverlay(p0i, p1i, (androidx.compose.runtime.internal.ComposableLambdaImpl) (Function2) p1p, p3);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer p1i = (Composer) p1;
                    int p2i = (Integer) p2;
                    Object p0 = this.first;
                    int p0i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    Object p2p = this.second;
                    ((ProductInfoItemView) p0).Content((NutritionTableViewDataExpandable) p2p, p1i, p0i);
                    return Unit.INSTANCE;
                }
        }
    }
}
