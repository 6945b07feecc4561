package support;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

/**
 * Makes a security engine instance for an algorithm, from the given provider or, when it is null, the
 * platform's.
 */
public interface Factory {
    Object a(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
