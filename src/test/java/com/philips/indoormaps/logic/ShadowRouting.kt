package com.philips.indoormaps.logic

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The indoor SDK's native routing engine, which no source holds, for tests on the JVM: it finds no route. */
@Implements(Routing::class)
class ShadowRouting {
    @Implementation
    protected fun init(): Long = 1

    @Implementation
    protected fun deinit(cookie: Long) = Unit

    @Implementation
    protected fun setMap(cookie: Long, mapCookie: Long) = Unit

    @Implementation
    protected fun requestDistances(
        cookie: Long, srcLon: Double, srcLat: Double, srcFloor: Int,
        destLongs: DoubleArray, destLats: DoubleArray, destFloors: IntArray, count: Int, type: Int
    ) = Unit

    @Implementation
    protected fun requestRoute(
        cookie: Long, srcLon: Double, srcLat: Double, srcFloor: Int,
        destLongs: DoubleArray, destLats: DoubleArray, destFloors: IntArray, count: Int, type: Int
    ) = Unit
}
