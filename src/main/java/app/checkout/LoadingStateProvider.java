/*
 * Produces a fresh MutableState that holds true only when source is non-null and enabled is set.
 * For example, a null source with enabled true yields false. neverEqualPolicy makes every later
 * write count as a change, even one that stores the same Boolean.
 */
package app.checkout;

import androidx.compose.runtime.SnapshotStateKt;
import app.label.text.UiText;

import kotlin.jvm.functions.Function0;

public final class LoadingStateProvider implements Function0 {
    public final UiText source;
    public final boolean enabled;

    public LoadingStateProvider(UiText uiText, boolean z) {
        this.source = uiText;
        this.enabled = z;
    }

    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf(Boolean.valueOf((this.source == null || !this.enabled) ? false : true), SnapshotStateKt.neverEqualPolicy());
    }
}
