/*
 * Groups two static helpers with two interface methods. hashWith combines a UiText's hash with two
 * ints. addAndCreate passes B0_2.a(builder, key) to prev.a, appends fresh to target and returns a
 * new A0_2. a(Context) builds a ciphers.e_2 for the context, and invoke only casts to Player.
 */
package app.collections3;

import android.content.Context;

import androidx.camera.core.impl.A0_2;
import androidx.camera.core.impl.B0_2;

import app.label.text.UiText;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;

public final class HashUtils implements util.ListenerSet.Event, com.it_nomads.fluttersecurestorage.ciphers.c_2 {
    public static int hashWith(UiText a, int b, int c) {
        // Example: hashCode 10, b 3, c 31 gives (10 + 3) * 31 = 403; int arithmetic wraps on
        // overflow.
        return (a.hashCode() + b) * c;
    }

    public static A0_2 addAndCreate(B0_2.b_2 builder, B0_2.a_2 key, A0_2 prev, ArrayList target, A0_2 fresh) {
        // prev receives the builder result before fresh is added to target.
        prev.a(B0_2.a(builder, key));
        target.add(fresh);
        return new A0_2();
    }

    @Override
    public com.it_nomads.fluttersecurestorage.ciphers.a_2 a(Context c) throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        return new com.it_nomads.fluttersecurestorage.ciphers.e_2(c);
    }

    @Override
    public void invoke(Object object) { ((Player) object).getClass(); }
}
