package app.collections3;

import androidx.media3.common.Player;

public final class SrgbTransfer implements androidx.media3.common.util.ListenerSet.Event, color.TransferFunction {
    @Override
    public void invoke(Object object) { ((Player) object).getClass(); }

    // sRGB decoding from a gamma-encoded value to linear light, keeping the sign.
    @Override
    public double toLinear(double val) {
        double x = val < 0 ? -val : val;
        // Below 0.04045 the value is divided by 12.92. For example, 0.5 decodes to about 0.214.
        return Math.copySign(
                x >= 0.04045 ? Math.pow(0.9478672985781991 * x + 0.05213270142180095, 2.4) : x * 0.07739938080495357,
                val);
    }
}
