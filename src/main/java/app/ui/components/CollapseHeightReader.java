/*
 * Computes the height a collapsible area should use. While expanded it passes the fraction state
 * through unchanged. While collapsed it snaps the value to either 0 or maxHeight.
 */
package app.ui.components;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class CollapseHeightReader implements Function0 {
    public final float maxHeight;
    public final State expandedState;
    public final State fraction;

    public CollapseHeightReader(float f, MutableState mutableState, State state) {
        this.maxHeight = f;
        this.expandedState = mutableState;
        this.fraction = state;
    }

    @Override
    public final Object invoke() {
        float f;
        // Collapsed case with maxHeight 200: a value of 80 is below 100 and gives 0, while 120
        // gives 200. A value of exactly 100 is not below half, so it gives 200.
        if (!((Boolean) this.expandedState.getValue()).booleanValue()) {
            float floatValue = ((Number) this.fraction.getValue()).floatValue();
            float f2 = this.maxHeight;
            f = floatValue < 0.5f * f2 ? 0.0f : f2;
        } else {
            f = ((Number) this.fraction.getValue()).floatValue();
        }
        return Float.valueOf(f);
    }
}
