// Stands in for the indoor map SDK's reader of the map file header: a marker byte, three bytes of
// version, a 4-byte signature, the token length (4), the trailer length (8), the certificate length
// (4), the X.509 certificate, the token and the trailer, numbers big-endian.
package binary;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import loading.ByteConverter;
import loading.MapCertificateInfo;

public final class BinaryReader {
    private BinaryReader() {
    }

    public static int readByte(InputStream stream) throws IOException {
        int value = stream.read();
        if (value < 0) {
            throw new EOFException("Map file ends in its header");
        }
        return value;
    }

    public static byte[] readBytes(InputStream stream, int count) throws IOException {
        byte[] bytes = new byte[count];
        int read = 0;
        while (read < count) {
            int n = stream.read(bytes, read, count - read);
            if (n < 0) {
                throw new EOFException("Map file ends in its header");
            }
            read += n;
        }
        return bytes;
    }

    /** The 4-byte signature slot. */
    public static byte[] readReserved(InputStream stream) throws IOException {
        return readBytes(stream, 4);
    }

    public static int readTokenLength(InputStream stream) throws IOException {
        return ByteConverter.toInt(readBytes(stream, 4));
    }

    public static int readTrailerLength(InputStream stream) throws IOException {
        return ByteConverter.toInt(readBytes(stream, 8));
    }

    public static int readCertificateLength(InputStream stream) throws IOException {
        return ByteConverter.toInt(readBytes(stream, 4));
    }

    /** The X.509 certificate of the map's licence. */
    public static X509Certificate readCertificate(InputStream stream, int length, MapCertificateInfo info)
            throws IOException, CertificateException, NoSuchProviderException, NoSuchAlgorithmException,
            KeyStoreException, UnrecoverableKeyException {
        byte[] encoded = readBytes(stream, length);
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(encoded));
    }

    /** The licence token, or null where the file holds none. */
    public static String readToken(InputStream stream, int length) throws IOException {
        if (length <= 0) {
            return null;
        }
        return new String(readBytes(stream, length), StandardCharsets.US_ASCII);
    }
}
