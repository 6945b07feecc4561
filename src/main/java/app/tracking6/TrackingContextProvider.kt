package app.tracking6

import tj.m0_2

interface TrackingContextProvider {
    /**
     * Implementations return the context on each call; this interface caches nothing.
     */
    fun getContext(): m0_2
}
