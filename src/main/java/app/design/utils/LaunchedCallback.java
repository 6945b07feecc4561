/*
 * Re-runs imageContent with the captured image URLs, long value and content lambda whenever
 * Compose invokes it with a composer.
 */
package app.design.utils;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function3;
import image.source.ImageSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LaunchedCallback implements Function2 {
    public final ImageSource.Urls owner;
    public final long timeoutMillis;
    public final Function3 content;
    public final int flags;

    /**
     * The content arrives as a ComposableLambda but is stored as a Function3, which the assignment
     * shows it implements.
     */
    public LaunchedCallback(ImageSource.Urls urls, long j, ComposableLambda composableLambda, int i) {
        this.owner = urls;
        this.timeoutMillis = j;
        this.content = composableLambda;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 1 is forced on before updateChangedFlags so the image content recomposes instead of
        // being skipped.
        int changedInstance = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ImageContentKt.imageContent(owner, timeoutMillis, content, composer, changedInstance);
        return Unit.INSTANCE;
    }
}
