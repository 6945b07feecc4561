package app.ui.components;

import C0.k_2;
import C0.K0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that calls widthSpacer on the captured SpacerComposables with the same alpha.
 */
public final class AlternateStateLambda implements Function2 {
    public final SpacerComposables state;
    public final float alpha;
    public final int changedFlags;

    public AlternateStateLambda(SpacerComposables state, float alpha, int changedFlags) {
        this.state = state;
        this.alpha = alpha;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        k_2 composerRef = (k_2) composer;
        ((Integer) i).intValue();
        // Bit 0 is forced on before K0_2.c, as in the other lambdas.
        int b = this.changedFlags | 1;
        this.state.widthSpacer(this.alpha, composerRef, K0_2.c(b));

        return Unit.a;
    }
}
