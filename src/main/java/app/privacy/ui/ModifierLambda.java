/*
 * Stores a modifier, title, subtitle, click callback and two flag words so Compose can re-run
 * PrivacyDialogsKt.showPrivacyDialog with the Composer given to invoke.
 */
package app.privacy.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.label.text.RawString;
import app.label.text.UiText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModifierLambda implements Function2 {
    public final Modifier modifier;
    public final UiText subtitle;
    public final UiText title;
    public final int changed;
    public final int defaultsFlags;
    public final Function0 onClick;

    /**
     * title and subtitle arrive as RawString and are kept in UiText fields. invoke casts them back
     * to RawString when it replays the dialog call.
     */
    public ModifierLambda(Modifier modifier, RawString title, RawString subtitle, Function0 onClick, int changed, int defaultsFlags) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.changed = changed;
        this.defaultsFlags = defaultsFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // changed gets its lowest bit set and goes through updateChangedFlags, which forces the
        // replay to recompose. defaultsFlags is passed as given.
        PrivacyDialogsKt.showPrivacyDialog(this.modifier, (RawString) this.title, (RawString) this.subtitle, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultsFlags);
        return Unit.INSTANCE;
    }
}
