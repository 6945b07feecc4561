// Stands in for the indoor map SDK's licence of an encrypted map file: its certificate and token.
package loading;

import java.security.cert.X509Certificate;

public final class MapCertificateInfo {
    public X509Certificate certificate;
    /** "payload.signature", both Base64; the signature is the certificate key's over the payload. */
    public String token;
}
