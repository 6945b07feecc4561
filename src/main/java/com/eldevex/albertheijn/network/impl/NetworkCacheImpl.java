package com.eldevex.albertheijn.network.impl;

import com.eldevex.albertheijn.network.NetworkCache;
import com.eldevex.albertheijn.settings.Settings;
import com.eldevex.albertheijn.util.AuthenticateUtil;
import com.eldevex.albertheijn.util.Log;

import java.io.File;
import java.io.Serializable;

/**
 * The primary network cache.
 * Combines a memory cache with a persistent cache.
 */
public class NetworkCacheImpl implements NetworkCache<String, Serializable> {

    /*Specified use of cache for bonus*/
    public static final String BONUS_CACHE_KEY = "bonus";
    public static final String BONUS_CACHE_TIMEOUTFLAG = "bonus-timeout";

    /*The shared cache*/
    private static NetworkCache<String, Serializable> sharedCache = null;

    /*Memory cache*/
    private final NetworkCache<String, Serializable> memCache;
    private final long memCacheLifetime;

    /*Persistent cache*/
    private final NetworkCache<String, Serializable> persistentCache;
    private final long persistentCacheLifetime;

    /**
     * Gets the singleton instance of the cache
     *
     * @return The cache shared.
     */
    public static synchronized NetworkCache<String, Serializable> getInstance() {
        // Created lazily on first call; the method is synchronized so concurrent first callers get
        // the same instance.
        if (sharedCache == null) {
            //30 seconds memory cleanup, 60s lifetime
            //5 minutes persistent cleanup, 60minutes(3600s) lifetime
            sharedCache = new NetworkCacheImpl(30000, 60000, 300000, 3600000);
        }

        return sharedCache;
    }

    /**
     * Constructor of the cache
     *
     * @param memCacheCleanupInterval        Local memory cache cleanup interval in ms used for removing expired objects.
     * @param memCacheLifetime               Local memory cache lifetime in ms.
     * @param persistentCacheCleanupInterval Local persistent storage cache cleanup interval in ms used for removing expired objects.
     * @param persistentCacheLifetime        Local persistent storage cache lifetime in ms.
     */
    public NetworkCacheImpl(long memCacheCleanupInterval, long memCacheLifetime, long persistentCacheCleanupInterval,
                            long persistentCacheLifetime) {
        // Only warns; construction still proceeds, so a second instance gets its own memory cache
        // while sharing the same cache directory on disk.
        if (sharedCache != null) {
            Log.w("Double construct NetworkCacheImpl!!");
        }

        this.memCacheLifetime = memCacheLifetime;
        this.persistentCacheLifetime = persistentCacheLifetime;

        // Lifetimes are stored before the caches are created; they are used later when a
        // persistent hit is copied back into memory.
        memCache = createMemCache(memCacheCleanupInterval);
        persistentCache = createPersistenCache(persistentCacheCleanupInterval);
    }


    /**
     * Create memory cache
     *
     * @param cleanupInterval - the cleanup interval
     * @return - the cache
     */
    private NetworkCache<String, Serializable> createMemCache(long cleanupInterval) {
        NetworkCache<String, Serializable> localCache = null;

        localCache = new AbstractNetworkMemoryCache<String, Serializable>(cleanupInterval) {

        };

        return localCache;
    }

    /**
     * Create persistent cache
     *
     * @param cleanupInterval - the cleanup interval
     * @return - the cache
     */
    private NetworkCache<String, Serializable> createPersistenCache(long cleanupInterval) {
        NetworkCache<String, Serializable> localCache;

        // The cache directory path is resolved lazily on first use and then kept for the life of
        // this cache.
        localCache = new AbstractNetworkPersistentCache<String, Serializable>(cleanupInterval) {
            private String dirString;

            @Override
            public String getCacheDir() {

                //Check if directory string is null
                if (dirString == null) {
                    this.dirString = Settings.SDCARD_PATH + "/appiecache/521b7f429fa522b67d4489bb079e2e9e";
                    //Check if directory exists
                    File cacheDir = new File(this.dirString);

                    // The path is still returned when the directory cannot be created; later reads
                    // and writes then fail at the file level.
                    if (!(cacheDir.exists() || cacheDir.mkdirs())) {
                        Log.e("Error creating cachedir");
                    }
                }

                return dirString;
            }

            @Override
            public String getCachePath(String key) {
                // Keys are hashed with MD5, so any string key maps to a fixed-length file name
                // with no path separators.
                return getCacheDir() + "/" + AuthenticateUtil.calculateMD5Hash(key);
            }

            @Override
            public String getExpireTablePath() {
                // The expire table lives in the same directory under a hashed name, so clearing
                // the directory also removes the expiry data.
                return getCacheDir() + "/" + AuthenticateUtil.calculateMD5Hash("expire_table.plist");
            }
        };

        return localCache;
    }


    @Override
    public boolean cacheObject(Serializable object, String key, Long memoryLifeTime, Long persistentLifetime) {

        // A memory-cache failure aborts only when memoryLifeTime is not -1; with -1 the object
        // still goes to the persistent cache.
        if (!(memCache.cacheObject(object, key, memoryLifeTime, persistentLifetime))
                && (memoryLifeTime != -1)) {
            return false;
        }

        return persistentCache.cacheObject(object, key, memoryLifeTime, persistentLifetime);

    }

    @Override
    public void cleanup() {
        // Persistent cache first, then memory, so a concurrent read cannot refill memory from a
        // stale persistent entry after memory was cleared.
        persistentCache.cleanup();
        memCache.cleanup();
    }

    @Override
    public void clearCache() {
        persistentCache.clearCache();
        memCache.clearCache();
    }

    @Override
    public void clearCache(String key) {
        persistentCache.clearCache(key);
        memCache.clearCache(key);
    }

    @Override
    public Serializable getCachedObject(String key) {
        Serializable object;

        // Memory is checked first; on a miss the persistent cache is read and the hit is promoted
        // into memory with the default lifetimes, not the lifetimes it was originally stored with.
        object = memCache.getCachedObject(key);

        if (object == null) {
            object = persistentCache.getCachedObject(key);
            if (object != null) {
                memCache.cacheObject(object, key, memCacheLifetime, persistentCacheLifetime);
            }
        }

        return object;

    }

}
