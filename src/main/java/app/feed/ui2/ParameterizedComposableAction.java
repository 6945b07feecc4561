/*
 * Replays one of two single-argument composables by kind. Kind 0 shows SectionContent.TitleText
 * for a UiText, and any other kind shows TalmeVioScreens.TooEarlyError for a TooEarlyException.
 * The changed mask gets its force bit before either call.
 */
package app.feed.ui2;

import app.bonus4.TalmeVioScreens;
import app.label.text.UiText;
import app.navigation.destinations.TooEarlyException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ParameterizedComposableAction implements Function2 {
    public final int kind;
    public final Object target;
    public final int changed;

    /**
     * The mask comes before the kind in the parameters, so (text, 2, 0) shows TitleText with mask
     * 2 raised to 3.
     */
    public ParameterizedComposableAction(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int valueOf = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SectionContent.TitleText((UiText) this.target, composer, valueOf);
                return Unit.INSTANCE;
            default:
                int valueOf2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // On this path target must be a TooEarlyException, or the cast throws
                // ClassCastException.
                TalmeVioScreens.TooEarlyError((TooEarlyException) this.target, composer, valueOf2);
                return Unit.INSTANCE;
        }
    }
}
