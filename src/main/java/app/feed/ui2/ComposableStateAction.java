/*
 * Replays one of two composable calls on a stored target, chosen by kind. Kind 0 draws
 * SectionContent.IconImageSection with target as an ImageSource. Any other kind draws
 * TalmeVioScreens.TalmeVioScreen with target as a TalmeVioViewModel. The stored flags get the
 * force bit before being passed on.
 */
package app.feed.ui2;

import app.bonus4.TalmeVioScreens;
import bonus.overview.TalmeVioViewModel;
import image.source.ImageSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableStateAction implements Function2 {
    public final int kind;
    public final Object target;
    public final int flags;

    /**
     * The second int is the changed mask and the third is the kind, the reverse of field order.
     * For example, (image, 4, 0) draws the icon section, with flags 4 becoming 5 before
     * updateChangedFlags.
     */
    public ComposableStateAction(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer changed = (Integer) obj2;
        switch (i) {
            case 0:
                changed.intValue();
                int valueOf = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SectionContent.IconImageSection((ImageSource) this.target, composer, valueOf);
                return Unit.INSTANCE;
            default:
                changed.intValue();
                int valueOf2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // On this path target must be a TalmeVioViewModel, or the cast throws
                // ClassCastException.
                TalmeVioScreens.TalmeVioScreen((TalmeVioViewModel) this.target, composer, valueOf2);
                return Unit.INSTANCE;
        }
    }
}
