package com.eldevex.albertheijn.network.impl;

import com.eldevex.albertheijn.network.NetworkCache;
import com.eldevex.albertheijn.util.Log;

import java.io.Serializable;
import java.util.Collections;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * This is a memory only cache. You should use this is you want to store a bunch of objects but
 * you don't want to write them disk.
 * 
 * @param <K> The Class used as Key
 * @param <V> The Class used as Value
 */
public abstract class AbstractNetworkMemoryCache<K, V> implements NetworkCache<K, V> {

    private static final int THREAD_ID = 9;

    private final long expirationThreadInterval;
    private ExpirationThread expirationThread;

    private final Map<ExpirationKey<K>, V> cache = Collections
            .synchronizedMap(new Hashtable<ExpirationKey<K>, V>());
    private final Map<K, ExpirationKey<K>> cacheKeys = Collections
            .synchronizedMap(new Hashtable<K, AbstractNetworkMemoryCache.ExpirationKey<K>>());

    /**
     * Constructor where you set the cleanup interval
     * @param expirationCheckInterval
     */
    public AbstractNetworkMemoryCache(long expirationCheckInterval) {
        expirationThreadInterval = expirationCheckInterval;
        expirationThread = new ExpirationThread(THREAD_ID);
        expirationThread.start();
    }

    /**
     * Caches an object with a key and a memoryLifetime
     */
    @Override
    public boolean cacheObject(V object, K key, Long memoryLifetime, Long persistentLifetime) {
        boolean success = false;
        if (object == null || key == null) {
            Log.d("Trying to cache a null object and/or null key");
            success = false;
        } else {
            try {
                ExpirationKey<K> localKey = new ExpirationKey<K>(key, memoryLifetime + System.currentTimeMillis());
                if (localKey.isExpired()) {
                    Log.d("Memory cache: Not caching because MemoryLifetime has already expired | Key: " + key.toString());
                    success = false;
                } else {
                    this.cache.put(localKey, object);
                    this.cacheKeys.put(key, localKey);
                    Log.d("Added:" + object.toString() + " to cache | with key:" + localKey + "cache size:"
                            + this.cache.size() + " cacheKeys size:" + this.cacheKeys.size());
                    success = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * Retrieves an object from cache with the given key
     * 
     * @param key
     * @return Returns null as fail value when key is null or key is not found
     */
    @Override
    public V getCachedObject(K key) {
        V object = null;

        if (key == null) {
            object = null;
        } else {
            ExpirationKey<K> localKey = this.cacheKeys.get(key);
            if (localKey == null || localKey.isExpired()) {
                object = null;
            } else {
                object = this.cache.get(localKey);
                Log.i("Found cache for key:" + key + " | MEMCACHE");
            }
        }

        return object;
    }

    /**
     * Removes the entire cache
     */
    @Override
    public void clearCache() {
        this.cache.clear();
        this.cacheKeys.clear();
    }

    /**
     * Deletes one object with it's key from the cache
     */
    @Override
    public void clearCache(K key) {
    	// If there is a matching key, delete the cache as well
    	ExpirationKey<K> localKey = this.cacheKeys.get(key);
    	if (localKey != null) {
    		this.cache.remove(localKey);
    	}
    	this.cacheKeys.remove(key);
    }

    /**
     * Will delete all the expired objects from cache and keys.
     */
    @Override
    public void cleanup() {
        List<ExpirationKey<K>> localKeys = getExpiredKeys();
        Log.v("AbstractNetworkMemoryCache found " + localKeys.size() + " expired key(s)");
        for (ExpirationKey<K> localKey : localKeys) {
            Log.d("Key:" + localKey + " is expired");
            this.cache.remove(localKey);
            // You must use localKey.getKey() in order to delete the element properly from the map.
            synchronized (this.cacheKeys) {
                if (this.cacheKeys.get(localKey.getKey()) == localKey) {
                    this.cacheKeys.remove(localKey.getKey());
                }
            }
        }
    }

    /**
     * Loops through all the keys and appends the expired keys to a list
     * @return A list of expired keys
     */
    private List<ExpirationKey<K>> getExpiredKeys() {
        List<ExpirationKey<K>> expiredKeys = new LinkedList<ExpirationKey<K>>();
        Set<ExpirationKey<K>> allKeys = this.cache.keySet();
        synchronized (this.cache) {
            for (ExpirationKey<K> localKey : allKeys) {
                if (localKey.isExpired()) {
                    expiredKeys.add(localKey);
                }
            }
        }
        return expiredKeys;
    }

    /**
     * A Thread that will call the cleanup method within an interval
     */
    protected class ExpirationThread extends Thread {
        private int threadId;

        public ExpirationThread(int threadId) {
            this.threadId = threadId;
        }

        @Override
        public void run() {
            while (true) {
                try {
                    cleanup();
                    sleep(expirationThreadInterval);
                } catch (Exception e) {
                    Log.w("ExpirationThread:" + this.threadId + " crached->continue");
                    Log.d("Exception " + e.getMessage());
                }
            }

        }
    }

    /**
     * Class used as key. 
     * The key takes an expire date, this is used to determine the expired links.
     * Not very usefull to use outside.
     * 
     * @param <T>
     */
    public static class ExpirationKey<T> implements Serializable {
        private static final long serialVersionUID = 2239907873948329159L;
        private T key;
        private long expireDate;

        public ExpirationKey(T key, long expirationDate) {
            this.expireDate = expirationDate;
            this.key = key;
        }

        public boolean isExpired() {
            boolean expired = (this.expireDate < System.currentTimeMillis());
            Log.v("Key:" + this.key + " is " + (expired ? "" : " NOT") + " expired | expire date:" + this.expireDate
                    + " now:" + System.currentTimeMillis());
            return expired;
        }

        public T getKey() {
            return this.key;
        }

        @Override
        public String toString() {
            return key.toString() + " exp.date:" + this.expireDate;
        }
    }
}
