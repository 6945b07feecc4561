/*
 * Value class holding a key and a count taken from a KeyBuilder, with equality and hashing based
 * on those two fields.
 */
package app.encoding;

import java.util.Arrays;

public final class KeyPair2 {
    public final KeyType key;
    public final Integer count;

    public KeyPair2(KeyBuilder builder) {
        this.key = (KeyType) builder.key;
        this.count = (Integer) builder.count;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof KeyPair2)) {
            return false;
        }
        KeyPair2 quote = (KeyPair2) obj;
        return com.google.android.gms.common.internal.o_2.a(this.key, quote.key) && com.google.android.gms.common.internal.o_2.a(this.count, quote.count) && com.google.android.gms.common.internal.o_2.a(null, null) && com.google.android.gms.common.internal.o_2.a(null, null);
    }

    public final int hashCode() {
        // The hash covers key and count plus two fixed null slots, so it changes only when one of
        // those two fields changes.
        return Arrays.hashCode(new Object[]{this.key, this.count, null, null});
    }
}
