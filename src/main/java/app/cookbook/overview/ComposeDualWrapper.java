/*
 * Replays one of two composables with captured arguments, as a Function2 that takes a Composer and
 * an Integer it unboxes and discards. The constructor used fixes kind: the CookbookViewData
 * constructor sets 0 and leads to CookbookOverviewScreen.ContentWithNestedScroll, and the
 * FaqViewState constructor sets 1 and leads to FaqScreenKt.FaqScreen. Both shapes share one set of
 * fields, so owner and content hold different types depending on kind.
 */
package app.cookbook.overview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.help.FaqScreenKt;

import content.view.FaqViewState;

import cookbook.view2.CookbookViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;
import tj.ReadOnlySharedFlow;

public final class ComposeDualWrapper implements Function2 {
    public final int kind;
    public final Object owner;
    public final Function1 onChange;
    public final Function0 onStart;
    public final Function0 onEnd;
    public final Function0 onCancel;
    /**
     * Holds a ReadOnlySharedFlow for kind 0 and a Function2 content lambda for kind 1, and invoke
     * casts it back according to kind.
     */
    public final Object content;
    public final int changed;

    public ComposeDualWrapper(CookbookViewData viewData, Function1 onChange, Function0 onStart, Function0 onEnd, Function0 onCancel, ReadOnlySharedFlow sharedFlow, int changed) {
        this.kind = 0;
        this.owner = viewData;
        this.onChange = onChange;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.onCancel = onCancel;
        this.content = sharedFlow;
        this.changed = changed;
    }

    public ComposeDualWrapper(FaqViewState viewState, Function0 onStart, Function1 onChange, Function2 content, Function0 onEnd, Function0 onCancel, int changed) {
        this.kind = 1;
        this.owner = viewState;
        this.onStart = onStart;
        this.onChange = onChange;
        this.content = content;
        this.onEnd = onEnd;
        this.onCancel = onCancel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Bit 0 is set on the stored flags before updateChangedFlags, so a stored 6 is
                // passed as updateChangedFlags(7).
                CookbookOverviewScreen.ContentWithNestedScroll((CookbookViewData) this.owner, this.onChange, this.onStart, this.onEnd, this.onCancel, (ReadOnlySharedFlow) ((Flow) this.content), composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Any kind other than 0 takes the FAQ path, and the constructors only ever set 0 or 1.
            default:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                // Arguments follow the FaqViewState constructor's order, with onStart before
                // onChange, unlike the kind 0 call.
                FaqScreenKt.FaqScreen((FaqViewState) this.owner, this.onStart, this.onChange, (Function2) this.content, this.onEnd, this.onCancel, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
