/*
 * Replays one AlertDialogKt.LabelledTextColumn call. The constructor captures a title, a subtitle,
 * and start and end ButtonLevel/ButtonSize/ButtonStyle triples with a Function0 each, and invoke
 * forwards them unchanged with the Composer it receives. The Integer argument of invoke is unboxed
 * and not otherwise used, so a null there throws NullPointerException.
 */
package app.ui.components;

import app.button2.ButtonLevel;
import app.button2.ButtonSize;
import app.button2.ButtonStyle;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionRowLambdaC implements Function2 {
    public final String title;
    public final ButtonLevel startIcon;
    public final ButtonSize startTint;
    public final ButtonStyle startShape;
    public final Function0 onStart;
    public final String subtitle;
    public final ButtonLevel endIcon;
    public final ButtonSize endTint;
    public final ButtonStyle endShape;
    public final Function0 onEnd;
    public final int changedFlags;

    /**
     * Same parameter list and order as ActionRowLambdaD, but the target differs: this class calls
     * LabelledTextColumn, that one calls LabelledTextStack.
     */
    public ActionRowLambdaC(String title, ButtonLevel startIcon, ButtonSize startTint, ButtonStyle startShape, Function0 onStart, String subtitle, ButtonLevel endIcon, ButtonSize endTint, ButtonStyle endShape, Function0 onEnd, int changedFlags) {
        this.title = title;
        this.startIcon = startIcon;
        this.startTint = startTint;
        this.startShape = startShape;
        this.onStart = onStart;
        this.subtitle = subtitle;
        this.endIcon = endIcon;
        this.endTint = endTint;
        this.endShape = endShape;
        this.onEnd = onEnd;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        Composer composerRef = (Composer) composer;
        ((Integer) i).intValue();

        // Bit 0 is forced on before RecomposeScopeImplKt.updateChangedFlags; there is no second flag word here.
        int b = this.changedFlags | 1;

        // Example: changedFlags 0 reaches updateChangedFlags as 1, so bit 0 is set even when the
        // caller captured no flags.
        AlertDialogKt.LabelledTextColumn(this.title, this.startIcon, this.startTint, this.startShape, this.onStart, this.subtitle, this.endIcon, this.endTint, this.endShape, this.onEnd, composerRef, RecomposeScopeImplKt.updateChangedFlags(b));

        return Unit.INSTANCE;
    }
}
