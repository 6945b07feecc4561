package color;

/**
 * A colour space's transfer function, as its implementers (app.collections3.LinearTransfer, SrgbTransfer) give it:
 * from an encoded component value to linear light.
 */
public interface TransferFunction {
    double toLinear(double val);
}
