package app.checkout2;

import C0.K0_2;
import C0.k_2;
import K0.a_2;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes ContentWithDivider with the captured flag, modifier and content.
 */
public final class FlagContent implements Function2 {

    public final boolean enabled;
    public final Modifier modifier;
    public final Function2 content;
    public final int changedFlags;

    /**
     * The onClick parameter sets enabled, and the enabled parameter sets modifier.
     */
    public FlagContent(boolean onClick, Modifier enabled, a_2 label, int selectedIndex2) {
        this.enabled = onClick;
        this.modifier = enabled;
        this.content = label;
        this.changedFlags = selectedIndex2;
    }

    @Override
    public Object invoke(Object composer, Object index) {
        final int i = K0_2.c(changedFlags | 1);
        a_2 content = (a_2) this.content;
        CompleteOrderComponents.ContentWithDivider(enabled, modifier, content, (k_2) composer, i);
        return Unit.INSTANCE;
    }
}
