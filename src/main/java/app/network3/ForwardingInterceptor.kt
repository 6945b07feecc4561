/*
 * An Interceptor that hands every intercept call to the wrapped fraud detection interceptor
 * through Kotlin delegation.
 */
package app.network3

import okhttp3.Interceptor

internal class ForwardingInterceptor(
    private val interceptor: FraudDetectionInterceptor,
) : Interceptor by interceptor
