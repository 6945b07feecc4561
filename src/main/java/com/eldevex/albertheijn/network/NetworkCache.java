/*
 * Contract for keyed caches with separate memory and persistent lifetimes, plus expiry cleanup.
 */
package com.eldevex.albertheijn.network;

public interface NetworkCache<K, V> {
	boolean cacheObject(V object, K key, Long memoryLifetime,
			Long persistentLifetime);

	V getCachedObject(K key);

	void clearCache();

	void clearCache(K key);
	
	void cleanup();
}
