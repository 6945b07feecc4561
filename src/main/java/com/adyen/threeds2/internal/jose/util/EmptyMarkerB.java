/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.adyen.threeds2.internal.jose.util;

public final class EmptyMarkerB {}
