package app.scratch2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.address.LookupState;
import app.address.ui.AddressScreenKt2;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recompose callback shared by two composables. Each constructor fixes kind, so payload's type
 * always matches its branch: TextStyle for kind 0 and LookupState for kind 1.
 */
public final class SectionLambda implements Function2 {
    public final int kind;
    public final Object payload;
    public final Modifier modifier;
    public final int changed;

    public SectionLambda(LookupState payload, Modifier modifier, int changed) {
        this.kind = 1;
        this.payload = payload;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                ButtonFormatter.drawResourceText(this.modifier, (TextStyle) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // The constructor taking a LookupState sets kind 1, which reaches this branch.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                AddressScreenKt2.ViewDataContent((LookupState) this.payload, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Pairs with kind 0, so payload is always a TextStyle when drawResourceText casts it.
     */
    public SectionLambda(Modifier modifier, TextStyle payload, int changed) {
        this.kind = 0;
        this.modifier = modifier;
        this.payload = payload;
        this.changed = changed;
    }
}
