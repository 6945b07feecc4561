/*
 * Replays SectionContentKt.ImageSection for the stored ImageSource on the Composer it is invoked
 * with.
 */
package app.feed.ui2;

import image.source.ImageSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class StyledComposableCall implements Function2 {
    public final ImageSource image;
    public final int changed;

    /**
     * The mask is the first parameter and the image the second, the reverse of field order.
     */
    public StyledComposableCall(int i, ImageSource imageSource) {
        this.image = imageSource;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORing in 1 forces ImageSection to recompose. For example, changed 2 becomes 3.
        int valueOf = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SectionContentKt.ImageSection(this.image, composer, valueOf);
        return Unit.INSTANCE;
    }
}
