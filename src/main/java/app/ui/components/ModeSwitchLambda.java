/*
 * Replays either TitleSubtitleKt.titleSubtitle or TextBlocksKt.LabeledColumn, depending on which
 * constructor built the instance. The two untyped fields hold Strings in mode 0 and
 * ComposableLambdaImpl slots in mode 1. invoke casts them back accordingly, then calls the chosen
 * function with the captured Modifier and the Composer it receives.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;
import app.delivery.ui.TextBlocksKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModeSwitchLambda implements Function2 {
    /**
     * Set only by the constructors, to 0 or 1; invoke treats any non-zero mode as LabeledColumn.
     */
    public final int mode;
    public final Object firstArg;
    public final Object secondArg;
    public final androidx.compose.ui.Modifier modifier;
    public final int changedFlags;

    // Constructor for titleSubtitle
    public ModeSwitchLambda(Modifier modifier, String title, String subtitle, int i) {
        // Mode 0 marks firstArg and secondArg as the title and subtitle Strings.
        this.mode = 0;
        this.modifier = modifier;
        this.firstArg = title;
        this.secondArg = subtitle;
        this.changedFlags = i;
    }

    // constructor for LabeledColumn
    public ModeSwitchLambda(ComposableLambdaImpl labelSlot, ComposableLambdaImpl textSlot, androidx.compose.ui.Modifier modifier, int i) {
        // Mode 1 means firstArg and secondArg hold ComposableLambdaImpl slots for LabeledColumn.
        this.mode = 1;
        this.firstArg = labelSlot;
        this.secondArg = textSlot;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        switch (this.mode) {
            case 0: {
                ((Integer) i).intValue();
                // Example: changedFlags 4 is passed as updateChangedFlags(5); both branches
                // compute the flag word the same way.
                int safeChanged = this.changedFlags | 1;
                TitleSubtitleKt.titleSubtitle(
                        this.modifier,
                        (String) this.firstArg,
                        (String) this.secondArg,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(safeChanged));
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) i).intValue();
                int safeChanged = this.changedFlags | 1;
                // The casts match the constructor parameter types, so this branch never sees the
                // Strings stored by the other constructor.
                TextBlocksKt.LabeledColumn(
                        (ComposableLambdaImpl) this.firstArg,
                        (ComposableLambdaImpl) this.secondArg,
                        this.modifier,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(safeChanged));
                return Unit.INSTANCE;
            }
        }
    }
}
