/*
 * Declares a final class with no fields or methods, holding nothing.
 */
package com.adyen.threeds2.internal.jose.jwk;

public final class EmptyJwkHolder {
}
