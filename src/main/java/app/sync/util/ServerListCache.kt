/*
 * Keeps the last server copy of a shopping list in memory and mirrors it to disk through a
 * Persistor. getCache serves the memory copy and reads the disk only when memory is empty.
 * IOExceptions from the persistor are logged rather than thrown, so a failed read reaches callers
 * as null.
 */
package app.sync.util

import app.list2.ShoppingList
import logging.Logger
import java.io.FileNotFoundException
import java.io.IOException
import persistence.Persistor

class ServerListCache<T : ShoppingList>(
    private val listPersistor: Persistor<T>,
) {
    private var cachedProxy: T? = null

    fun cacheAndPersist(newProxy: T) {
        // The cast is unchecked, and the cache keeps what copy() returns, not the caller's
        // instance.
        val proxy = newProxy.copy() as T
        // Memory is set before saving, so a failed save still leaves the new list cached in
        // memory.
        cachedProxy = proxy

        val proxyName = proxy.javaClass.simpleName

        try {
            listPersistor.save(data = proxy)
            Logger.tag("SYNC_TAG")
            Logger.debug(
                "$proxyName server cache is cached and persisted. " +
                    "Items count is ${newProxy.itemCount}.",
            )
        } catch (exception: IOException) {
            Logger.tag("SYNC_TAG")
            Logger.error(
                exception,
                "$proxyName server cache saving to disk failed.",
            )
        }
    }

    fun clearCache() {
        val proxyName = cachedProxy?.javaClass?.simpleName

        cachedProxy = null

        Logger.tag("SYNC_TAG")
        Logger.debug(
            "$proxyName server list cache is cleared.",
        )

        try {
            // Saving null removes the persisted copy. Memory is already cleared even if this step
            // fails.
            listPersistor.save(data = null)
            Logger.tag("SYNC_TAG")
            Logger.debug(
                "$proxyName server list cache is removed from disk.",
            )
        } catch (e: IOException) {
            Logger.tag("SYNC_TAG")
            Logger.error(
                e,
                "$proxyName server list cache removing from disk failed.",
            )
        }
    }

    fun getCache(): T? {
        var proxy: T? = cachedProxy

        if (proxy == null) {
            try {
                proxy = listPersistor.load().value
                // A null loaded value leaves memory empty, so the next call tries the disk again.
                cachedProxy = proxy
                Logger.tag("SYNC_TAG")
                Logger.debug(
                    "${proxy?.javaClass?.simpleName} server cache loaded from disk " +
                        "with ${proxy?.itemCount} items.",
                )
            } catch (exception: IOException) {
                // A missing file only means nothing was persisted yet and is logged at debug
                // level. Other read errors are logged as errors, and both cases return null.
                if (exception is FileNotFoundException) {
                    Logger.tag("SYNC_TAG")
                    Logger.debug("No stored on disk server cache.")
                } else {
                    Logger.tag("SYNC_TAG")
                    Logger.error(
                        exception,
                        "Fail reading stored on disk server cache.",
                    )
                }

                proxy = null
            }
        }

        return proxy
    }
}
