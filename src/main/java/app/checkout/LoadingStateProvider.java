package app.checkout;

import app.compose.runtime.NeverEqualPolicy;
import app.compose.runtime.StateFactory;
import app.label.text.UiText;

import kotlin.jvm.functions.Function0;

/**
 * Creates a boolean state that is true only if text exists and the flag is enabled.
 */
public final class LoadingStateProvider implements Function0 {
    public final UiText source;
    public final boolean enabled;

    public LoadingStateProvider(UiText uiText, boolean z) {
        this.source = uiText;
        this.enabled = z;
    }

    @Override
    public final Object invoke() {
        // Never-equal policy makes every write notify readers, even when the value is unchanged.
        return StateFactory.createState((this.source == null || !this.enabled) ? false : true, NeverEqualPolicy.INSTANCE);
    }
}
