/*
 * Stores the arguments of one FeedbackScreenKt.showViewModelScreen call: a Recipe, a click
 * callback, a UserAgent, a change callback and a changed mask. invoke repeats the call with the
 * Composer it receives and returns Unit.
 */
package app.feedback;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import clientinfo.UserAgent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionLambda implements Function2 {
    public final Recipe scope;
    public final Function0 onClick;
    public final UserAgent data;
    public final Function1 onChange;
    public final int changedBits;

    public SectionLambda(final Recipe scope, final Function0 onClick, final UserAgent data, final Function1 onChange, final int changedBits) {
        this.scope = scope;
        this.onClick = onClick;
        this.data = data;
        this.onChange = onChange;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        // Bit 0 of the stored mask is set before updateChangedFlags, so 0x0 becomes 0x1.
        FeedbackScreenKt.showViewModelScreen(this.scope, this.onClick, this.data, this.onChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 0x1));
        return Unit.INSTANCE;
    }
}
