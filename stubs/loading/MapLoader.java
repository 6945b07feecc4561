// Stands in for the indoor map SDK's loader of an encrypted map: it checks the licence token against
// the map's certificate and keeps the certificates it accepted.
package loading;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MapLoader {
    private static final Map<String, X509Certificate> ACCEPTED = new ConcurrentHashMap<>();

    public final String path;
    public final MapLoadCallback callback;

    public MapLoader(String path, MapLoadCallback callback) {
        this.path = path;
        this.callback = callback;
    }

    /**
     * True when the certificate is valid now and the token's signature is the certificate key's
     * SHA256withRSA signature over the token's payload.
     */
    public boolean verify(MapCertificateInfo info) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, SignatureException, UnsupportedEncodingException, NoSuchProviderException {
        if (info.certificate == null || info.token == null) {
            return false;
        }
        try {
            info.certificate.checkValidity();
        } catch (CertificateExpiredException | CertificateNotYetValidException e) {
            return false;
        }
        int dot = info.token.indexOf('.');
        if (dot <= 0 || dot == info.token.length() - 1) {
            return false;
        }
        byte[] payload;
        byte[] signed;
        try {
            payload = Base64.decode(info.token.substring(0, dot), Base64.NO_WRAP | Base64.URL_SAFE);
            signed = Base64.decode(info.token.substring(dot + 1), Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (IllegalArgumentException e) {
            return false;
        }
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initVerify(info.certificate.getPublicKey());
        signature.update(payload);
        return signature.verify(signed);
    }

    public void storeCertificate(MapCertificateInfo info) {
        ACCEPTED.put(path, info.certificate);
    }

    /** The certificate accepted for the map at {@code path}, or null. */
    public static X509Certificate acceptedCertificate(String path) {
        return ACCEPTED.get(path);
    }
}
