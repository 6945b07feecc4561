/*
 * Shared BigInteger constants one and two, built once in the static initializer, plus an immutable
 * holder for a single boolean.
 */
package app.util.numbers;

import java.math.BigInteger;

public abstract class NumberConstants {

    public static final BigInteger ONE;

    public static final BigInteger TWO;

    static {
        BigInteger bigInteger = BigInteger.valueOf(1L);

        ONE = bigInteger;
        TWO = BigInteger.valueOf(2L);
        BigInteger.valueOf(3L);
    }

    public static final class BooleanHolder {
        public final boolean value;

        public BooleanHolder(boolean value) {
            this.value = value;
        }

    }
}
