package app.quatetec.ui;

import androidx.compose.ui.Modifier;

import app.slot.timeslots.SlotSelectorErrorComposables;
import app.slots2.SlotsState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import screen.ScreenSize;

/**
 * Kind picks the composable to call and fixes how subject, extra and action are cast; the kind is
 * set only by which constructor runs.
 */
public final class KindedContent implements Function2 {
    public final int kind;

    public final Object subject;
    public final Object extra;
    public final Function0 action;
    public final int changedFlags;

    public KindedContent(ScreenSize screenSize, Modifier modifier, Function0 function0, int i) {
        this.kind = 0;
        this.subject = screenSize;
        this.extra = modifier;
        this.action = function0;
        this.changedFlags = i;
    }

    /**
     * Note the swapped roles: action holds the first function and extra the second, matching the
     * argument order ErrorState expects.
     */
    public KindedContent(SlotsState.Failure failure, Function0 function0, Function0 function02, int i) {
        this.kind = 1;
        this.subject = failure;
        this.action = function0;
        this.extra = function02;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer)obj;
        Integer changed = (Integer)obj2;
        switch (kind) {
            case 0:
                {
                    changed.intValue();
                    // Bit 0 is forced on before the flags are passed on; the incoming int is
                    // unboxed but not used.
                    int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    ScreenSizeSheet.ScreenSizeContent((ScreenSize)this.subject, (Modifier)this.extra, this.action, composer, changed2);
                    return Unit.INSTANCE;
                }
            // Every kind other than zero lands here, so extra must hold a Function0 or the cast
            // fails.
            default:
                {
                    changed.intValue();
                    int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    SlotSelectorErrorComposables.ErrorState((SlotsState.Failure)this.subject, this.action, (Function0)this.extra, composer, changed3);
                    return Unit.INSTANCE;
                }
        }
    }
}
