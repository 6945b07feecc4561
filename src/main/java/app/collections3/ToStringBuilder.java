/*
 * Two static helpers and three interface methods. hashWith mixes a date's hash with two ints, and
 * appendPair appends an Integer and a string and returns all the builder's text. a(b_2) hands the
 * event to Batch.j, a(Context) builds a ciphers.d_2, and invoke only casts to Player.
 */
package app.collections3;

import android.content.Context;

import com.batch.android.Batch;

import java.time.LocalDate;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

public final class ToStringBuilder
        implements util.ListenerSet.Event,
                com.batch.android.a1.c_2,
                com.it_nomads.fluttersecurestorage.ciphers.c_2 {
    public static int hashWith(int a, int b, LocalDate c) {
        // Example: date hash 100, a 5, b 2 gives (100 + 5) * 2 = 210; here a is added and b
        // multiplies, and int overflow wraps.
        return (c.hashCode() + a) * b;
    }

    /**
     * A null Integer is appended as "null", and any text already in buf is kept in the result.
     */
    public static String appendPair(StringBuilder buf, Integer a, String c) {
        buf.append(a).append(c);
        return buf.toString();
    }

    @Override
    public void invoke(Object object) { ((Player) object).getClass(); }

    @Override
    public void a(com.batch.android.a1.b_2 event) { Batch.j(event); }

    @Override
    public com.it_nomads.fluttersecurestorage.ciphers.a_2 a(Context c) throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        return new com.it_nomads.fluttersecurestorage.ciphers.d_2(c);
    }
}
