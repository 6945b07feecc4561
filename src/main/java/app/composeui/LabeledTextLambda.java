/*
 * Captures a file item's title, subtitle, size and removal callback, and calls
 * UploadFormKt.fileItem with them each time the Composer invokes the lambda.
 */
package app.composeui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabeledTextLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final long size;
    /**
     * Passed through to fileItem untouched; this class never calls it itself.
     */
    public final Function0 onRemove;
    public final int changed;

    public LabeledTextLambda(String title, String subtitle, long size, Function0 onRemove, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.size = size;
        this.onRemove = onRemove;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Only bit 0 is added. For example, a stored 0x10 becomes 0x11 before updateChangedFlags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        UploadFormKt.fileItem(title, subtitle, size, onRemove, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
