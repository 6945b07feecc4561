/*
 * Parses X.509 certificates from strings and validates a certificate chain against a single root
 * certificate. Each string is inserted into a format template and encoded as UTF-8. A shared
 * CertificateFactory then parses the bytes. Every algorithm name, alias, template and message is
 * rebuilt at runtime by decodeString from the mask fields, which initKeys must set first. Chain
 * validation uses PKIX with the root as the only trust anchor, and any failure is raised as a
 * CRYPTO_FAILURE SDK runtime error.
 */
package com.adyen.threeds2.internal.jose.util;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import atd.cipher.CipherState;
import atd.cipher.CipherSteps;

import com.adyen.threeds2.internal.Charsets;
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult;
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Supported32BitAbis;
import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.exception.NoConstructorException;
import com.adyen.threeds2.internal.jose.jwk.JsonWebKeyPair;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Security;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.PKIXRevocationChecker;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * X509 util methods.
 */
public final class X509Util {

    /**
     * The three mask fields are XORed with a fixed constant inside decodeString and must hold the
     * values set by initKeys, or every decoded string comes out different.
     */
    private static int keyMaskInt;
    private static long keyMaskLong;
    private static char keyMaskChar;

    /**
     * Created once during class initialization and shared by parseCertificate and verifyChain.
     */
    private static final CertificateFactory certificateFactory;

    static {
        // initKeys has to run before getInstance, because getInstance already calls decodeString,
        // which reads the mask fields.
        initKeys();
        certificateFactory = getInstance();
    }

    private X509Util() {
        // Throwing here also blocks instantiation through reflection, so the class is used only
        // through its static methods.
        throw new NoConstructorException();
    }

    public static void initKeys() {
        keyMaskInt = 660874813;
        keyMaskChar = '\ua1a9';
        keyMaskLong = 8434283792442861117L;
    }

    // Decodes an obfuscated string constant and stores the result in out[0].
    private static void decodeString(String seed, int offset, String data, String key, char mask, Object[] out) {
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        CipherState state = new CipherState();
        int seedLength = seedChars.length;
        char[] seedCopy = new char[seedLength];
        int keyLength = keyChars.length;
        char[] keyCopy = new char[keyLength];
        System.arraycopy(seedChars, 0, seedCopy, 0, seedLength);
        System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
        // The mask and offset change only the local copies of seed and key, so the same key
        // combined with a different offset or mask yields a different keystream.
        seedCopy[0] ^= mask;
        keyCopy[2] += (char) offset;
        int dataLength = dataChars.length;
        char[] decoded = new char[dataLength];
        state.index = 0;
        // Each pass advances the CipherState and rewrites keyCopy and seedCopy at the target
        // index. state.result becomes the next keystream char, so the output always has exactly as
        // many chars as data.
        while (state.index < dataLength) {
            int sourceIndex = CipherSteps.sourceIndex(state);
            int targetIndex = Supported32BitAbis.Companion.targetIndex(state);
            DeviceParameterResult.Success.StringsListValue.mix(state,
                    seedCopy[state.index % 4] * 32718, keyCopy[sourceIndex]);
            keyCopy[targetIndex] = JsonWebKeyPair.mixChar(seedCopy[targetIndex] * 32718, keyCopy[sourceIndex]);
            char next = seedCopy[targetIndex] = state.result;
            int index = state.index;
            decoded[index] = (char) (int) (next ^ dataChars[index]
                    ^ (keyMaskLong ^ 0x750c986c2764263dL)
                    ^ (int) (keyMaskInt ^ 0x750c986c2764263dL) ^ (char) (int) (keyMaskChar ^ 0x750c986c2764263dL));
            state.index = index + 1;
        }
        out[0] = new String(decoded);
    }

    public static X509Certificate generateCertificate(String x509CertChain) throws CertificateException {
        int offset = TextUtils.indexOf("", "", 0, 0);
        char mask = (char) (TextUtils.indexOf("", '0', 0) + 16738);
        Object[] template = new Object[1];
        decodeString("", offset, "", "\0\0\0\0", mask, template);
        // The input string fills the decoded format template, and the formatted text is encoded as
        // UTF-8 bytes before parsing.
        byte[] certificateBytes = String.format(((String) template[0]).intern(), x509CertChain).getBytes(Charsets.UTF_8);
        return parseCertificate(new ByteArrayInputStream(certificateBytes));
    }

    public static List<X509Certificate> generateCertificates(List<String> x509CertChain) throws CertificateException {
        // Certificates are returned in input order, and an empty list yields an empty list. The
        // first string that fails to parse throws, and no partial result is returned.
        List<X509Certificate> result = new ArrayList<>();
        for (String x509CertChainPart : x509CertChain) {
            result.add(generateCertificate(x509CertChainPart));
        }
        return result;
    }

    private static X509Certificate parseCertificate(InputStream certificateInputStream) throws CertificateException {
        Certificate certificate = certificateFactory.generateCertificate(certificateInputStream);
        // The factory can return other Certificate types, so anything that is not X.509 is
        // rejected with a CertificateException.
        if (certificate instanceof X509Certificate) {
            return (X509Certificate) certificate;
        }
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        int offset = 319735542 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
        char mask = (char) (1109 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
        Object[] message = new Object[1];
        decodeString("", offset, "", "\0\0\0\0", mask, message);
        throw new CertificateException(((String) message[0]).intern());
    }

    public static void verifyChain(X509Certificate rootCert, List<X509Certificate> certificateChain) {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream creates an empty, in-memory key store.
            keyStore.load(null, null);
            int aliasOffset = TextUtils.getOffsetBefore("", 0);
            char aliasMask = (char) (Gravity.getAbsoluteGravity(0, 0) + 34496);
            Object[] alias = new Object[1];
            decodeString("", aliasOffset, "", "\0\0\0\0", aliasMask, alias);
            // The root becomes the only trust anchor, so the chain validates only if it leads to
            // this root.
            keyStore.setCertificateEntry(((String) alias[0]).intern(), rootCert);

            PKIXParameters params = new PKIXParameters(keyStore);
            int algorithmOffset = TextUtils.indexOf("", '0', 0, 0) + 1;
            char algorithmMask = (char) (39629 - (ViewConfiguration.getTouchSlop() >> 8));
            Object[] algorithm = new Object[1];
            decodeString("", algorithmOffset, "", "\0\0\0\0", algorithmMask, algorithm);
            CertPathValidator validator = CertPathValidator.getInstance(((String) algorithm[0]).intern());

            // PKIXRevocationChecker is only available from API level 24, so older devices always
            // skip revocation checking.
            if (Build.VERSION.SDK_INT >= 24) {
                PKIXRevocationChecker rc = (PKIXRevocationChecker) validator.getRevocationChecker();
                // A responder counts as configured either when it is set on the checker or when a
                // security property is present.
                boolean hasResponder = rc.getOcspResponder() != null;
                if (!hasResponder) {
                    int propertyOffset = 559959659 - Color.alpha(0);
                    char propertyMask = (char) (ExpandableListView.getPackedPositionType(0L) + 54135);
                    Object[] property = new Object[1];
                    decodeString("", propertyOffset, "", "\0\0\0\0", propertyMask, property);
                    hasResponder = Security.getProperty(((String) property[0]).intern()) != null;
                }
                if (hasResponder) {
                    // With SOFT_FAIL, a revocation status that cannot be obtained does not fail
                    // validation, but a certificate known to be revoked still does.
                    rc.setOptions(EnumSet.of(PKIXRevocationChecker.Option.SOFT_FAIL));
                    params.addCertPathChecker(rc);
                } else {
                    // Without a responder, revocation checking is switched off entirely rather
                    // than left to fail.
                    params.setRevocationEnabled(false);
                }
            } else {
                params.setRevocationEnabled(false);
            }
            // The list must be ordered from the end-entity certificate toward the root, as
            // CertPath expects.
            CertPath path = certificateFactory.generateCertPath(certificateChain);
            // A failed validation throws CertPathValidatorException, which the catch below turns
            // into CRYPTO_FAILURE with the cause attached.
            if (validator.validate(path, params) != null) {
                return;
            }
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException();
        } catch (GeneralSecurityException | IOException e) {
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }
    }

    private static CertificateFactory getInstance() {
        try {
            // The factory type name is decoded here, which is why the mask fields must already be
            // set.
            int offset = -666482791 - Color.argb(0, 0, 0, 0);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            char mask = (char) (59134 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
            Object[] type = new Object[1];
            decodeString("", offset, "", "\0\0\0\0", mask, type);
            return CertificateFactory.getInstance(((String) type[0]).intern());
        } catch (CertificateException e) {
            // This runs during static initialization, so a failure here surfaces as an
            // ExceptionInInitializerError on first use of X509Util.
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }
    }
}
