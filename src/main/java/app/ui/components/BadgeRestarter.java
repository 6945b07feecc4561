/*
 * Lets the Compose runtime rerun one AppieError call by invoking this object with a Composer and
 * an int. Construction stores the five value arguments and both flag words, and invoke derives a
 * new first word and passes the values back in the same positions, followed by the Composer and
 * the two words.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Replays one call of the String form of AppieErrorViewsKt.AppieError.
 */
public final class BadgeRestarter implements Function2 {
    public final String title;
    public final Modifier modifier;
    public final androidx.compose.ui.graphics.painter.Painter titleStyle;
    public final String subtitle;
    public final kotlin.jvm.functions.Function3 content;
    /**
     * The fields are final and set once, so every replay sends the same arguments, and only the
     * Composer differs between calls.
     */
    public final int changed;
    public final int changedTwo;

    public BadgeRestarter(String title, Modifier modifier, androidx.compose.ui.graphics.painter.Painter titleStyle, String subtitle, kotlin.jvm.functions.Function3 content, int changed, int changedTwo) {
        this.title = title;
        this.modifier = modifier;
        this.titleStyle = titleStyle;
        this.subtitle = subtitle;
        this.content = content;
        this.changed = changed;
        this.changedTwo = changedTwo;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        // Only the first flag word gets bit 1 and androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags. The second word is forwarded as
        // captured.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AppieErrorViewsKt.AppieError(this.title, this.modifier, this.titleStyle, this.subtitle, this.content, composer, updatedChanged, this.changedTwo);
        // Unit.INSTANCE is returned only to meet the Function2 contract, because the replay
        // produces no value.
        return Unit.INSTANCE;
    }
}
