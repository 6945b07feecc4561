/*
 * Identity transfer function: toLinear returns its input unchanged, so 0.5 stays 0.5.
 */
package app.collections3;

import androidx.media3.common.Player;

public final class LinearTransfer implements androidx.media3.common.util.ListenerSet.Event, color.TransferFunction {
    @Override
    public void invoke(Object object) { ((Player) object).getClass(); }

    @Override
    public double toLinear(double val) {
        return val;
    }
}
