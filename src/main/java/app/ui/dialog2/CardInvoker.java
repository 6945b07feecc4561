/*
 * Holds the arguments of either TitleBar or showButtons in shared untyped fields, and the
 * constructor used fixes kind: 0 for the first, 1 for the second. invoke casts the fields back to
 * the types the chosen composable needs and passes changed with bit 0 set through
 * updateChangedFlags.
 */
package app.ui.dialog2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import ixnobex.ComponentViewData;

import app.compose.generated.ReviewPanelsKt;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

// One restart lambda shared by two composables; kind selects which one is called.
public final class CardInvoker implements Function2 {
    /**
     * For kind 0 this is the Modifier; for kind 1 it is a Function2 passed to showButtons.
     */
    public final Object slot;
    /**
     * This is a ComposableLambdaImpl for kind 0 and a ButtonsViewData for kind 1.
     */
    public final Object subject;
    public final Function2 content;
    /**
     * This is an Integer for kind 0 and a Function1 for kind 1.
     */
    public final Object extra;
    public final int changed;
    /**
     * It is set only by the two constructors, and invoke treats every non-zero value as
     * showButtons.
     */
    public final int kind;

    /**
     * content and subject go to TitleBar in that order, followed by the modifier and the extra
     * Integer.
     */
    public CardInvoker(ComposableLambdaImpl content, ComposableLambdaImpl subject, Modifier modifier, Integer extra, int changed) {
        this.kind = 0;
        this.subject = subject;
        this.content = content;
        this.slot = modifier;
        this.extra = extra;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        Composer composer = (Composer) composerObject;
        Integer flags = (Integer) changedObject;
        switch (kind) {
            case 0:
                // For kind 0 the Integer is only checked for null with getClass; the other branch
                // unboxes it instead. Neither branch reads its value.
                flags.getClass();
                // subject is cast to Function3 and then to ComposableLambdaImpl; the constructor already typed it as ComposableLambdaImpl.
                TitleBarKt.TitleBar((ComposableLambdaImpl) this.content, (ComposableLambdaImpl) (Function3) this.subject, (Modifier) this.slot, (Integer) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                flags.intValue();
                // Only the second constructor stores a ButtonsViewData in subject, so this cast
                // holds just for kind 1.
                ComponentViewData.ButtonsViewData buttonsViewData = (ComponentViewData.ButtonsViewData) this.subject;
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ReviewPanelsKt.showButtons(buttonsViewData, this.content, (Function2) this.slot, (Function1) this.extra, composer, updated);
                return Unit.INSTANCE;
        }
    }

    /**
     * Stores content as a plain Function2; showButtons receives it without a cast.
     */
    public CardInvoker(ComponentViewData.ButtonsViewData buttonsViewData, Function2 content, Function2 slot, Function1 extra, int changed) {
        this.kind = 1;
        this.subject = buttonsViewData;
        this.content = content;
        this.slot = slot;
        this.extra = extra;
        this.changed = changed;
    }
}
