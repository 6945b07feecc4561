package app.ui.components;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Replays one ErrorViews.ErrorMessage call.
 */
public final class BadgeRestarter implements Function2 {
    public final String title;
    public final Modifier modifier;
    public final Y0.c_2 titleStyle;
    public final String subtitle;
    public final Uh.n_2 content;
    public final int changed;
    public final int changedTwo;

    public BadgeRestarter(String title, Modifier modifier, Y0.c_2 titleStyle, String subtitle, Uh.n_2 content, int changed, int changedTwo) {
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
        C0.k_2 composer = (C0.k_2) composerArg;
        ((Number) changedArg).intValue();
        // Only the first flag word gets bit 1 and C0.K0_2.c. The second word is forwarded as
        // captured.
        int updatedChanged = C0.K0_2.c(this.changed | 1);
        ErrorViews.ErrorMessage(this.title, this.modifier, this.titleStyle, this.subtitle, this.content, composer, updatedChanged, this.changedTwo);
        return Unit.INSTANCE;
    }
}
