/*
 * Holds the arguments of one RecipeImage call for Compose to replay. invoke takes a Composer and a
 * boxed int, unboxes the int without using it, and builds the flags from the captured changedFlags
 * instead.
 */
package Do;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import image.source.ImageSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restarts RecipeImage with its captured arguments.
public final class BooleanContentWrapper implements Function2 {
    public final boolean flag;
    public final ImageSource image;
    public final int changedFlags;

    public BooleanContentWrapper(boolean flag, ImageSource image, int content) {
        this.flag = flag;
        this.image = image;
        this.changedFlags = content;
    }

    @Override
    public final Object invoke(Object object, Object changed) {
        Composer composer = (Composer) object;
        ((Integer) changed).intValue();
        // Setting bit 0 asks Compose to run RecipeImage's body rather than skip it.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        RecipeImageKt.RecipeImage(this.flag, this.image, composer, flags);
        return Unit.INSTANCE;
    }
}
