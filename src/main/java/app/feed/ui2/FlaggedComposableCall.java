/*
 * Stores a flag, an ImageSource and a changed mask. On invocation it replays
 * SectionContentKt.ImageVariant with them and the given Composer.
 */
package app.feed.ui2;

import image.source.ImageSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FlaggedComposableCall implements Function2 {
    public final boolean flag;
    public final ImageSource image;
    public final int changed;

    public FlaggedComposableCall(boolean z, ImageSource imageSource, int i) {
        this.flag = z;
        this.image = imageSource;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting the lowest bit forces the replayed ImageVariant to recompose rather than skip.
        // For example, changed 6 becomes 7 before updateChangedFlags.
        int valueOf = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SectionContentKt.ImageVariant(this.flag, this.image, composer, valueOf);
        return Unit.INSTANCE;
    }
}
