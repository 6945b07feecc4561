package com.eldevex.albertheijn.util;

import com.eldevex.albertheijn.data.domain.member.Member;
import com.eldevex.albertheijn.settings.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;
import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * AuthenticateUtil for having some helper methods around authentication in the Appie app.
 */
public class AuthenticateUtil {
    // The AUTHORIZATION_HEADER constant to be used when a basic authentication has to be done.
    public static final String AUTHORIZATION_HEADER = "Authorization";
    private static char digestChars[] = {'X', 'X'};
    private static String digestSalt = "DIGEST_SALT_PLACEHOLDER";
    private static int digestFactor = 0xa2;

    /**
     * Creates Apache compatible Basic authentication header for given member.
     * Will return empty authentication header for null, no actual authentication
     * will take place.
     *
     * @param memberInfo to use in basic authentication
     * @return Apache Header instance.
     */
    public static Header createAuthenticateHeaderForMember(Member memberInfo) {
        BasicHeader authenticationHeader = null;

        if (memberInfo != null) {
            String authenticateString = memberInfo.getMemberID() + ":" + memberInfo.getPassword();
            authenticateString = "Basic " + new String(Base64.encodeBase64(authenticateString.getBytes()));
            authenticationHeader = new BasicHeader("Authorization", authenticateString);
        } else {
            authenticationHeader = new BasicHeader("Authorization", "");
        }

        return authenticationHeader;
    }

    /**
     * Apache Header instance for given username and password as Base 64 encoded.
     *
     * @param username username for login
     * @param password password for login
     * @return Header instance
     */
    public static Header createAuthenticateHeader(String username, String password) {
        String authenticationValue = username + ":" + password;
        authenticationValue = "Basic " + new String(Base64.encodeBase64(authenticationValue.getBytes()));
        return new BasicHeader("Authorization", authenticationValue);
    }

    /**
     * String value for SHA1 digested data.
     *
     * @param requestPathAndQuery relative URL path including parameters
     * @param requestBody         to digest depending on type of request
     * @param username            of member
     * @return String value for SHA1 digest value(40 characters).
     */
    public static String calculateDigestOverRequestPath(StringBuilder requestPathAndQuery, String requestBody, String username) {
        StringBuilder builder = new StringBuilder(requestPathAndQuery);
        if (requestBody != null) {
            builder.append(requestBody);
        }
        builder.append(username);
        int i = Settings.aVERSION * 2 - 12;
        builder.append(digestChars[0]);
        builder.append(i);
        builder.append(i * 200);
        builder.append(digestSalt);
        builder.append(digestFactor / 2);
        builder.append((char) (digestChars[1] - 1));
        return calculateSHA1Hash(builder.toString());
    }

    /**
     * Generating a SHA1 hash for given data.
     *
     * @param digestData as string.
     * @return SHA1 hex string.
     */
    public static String calculateSHA1Hash(final String digestData) {
        try {
            MessageDigest sha1Digest = MessageDigest.getInstance("SHA-1");
            byte[] digestBytes = sha1Digest.digest(digestData.getBytes());
            return new String(Hex.encodeHex(digestBytes));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Generating a MD5 hash for given data.
     *
     * @param digestData as string.
     * @return MD5 hex string.
     */
    public static String calculateMD5Hash(final String digestData) {
        try {
            MessageDigest md5Digest = MessageDigest.getInstance("MD5");
            byte[] digestBytes = md5Digest.digest(digestData.getBytes());
            return new String(Hex.encodeHex(digestBytes));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
