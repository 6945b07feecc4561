package com.eldevex.albertheijn.network.impl;

import android.os.Environment;

import com.eldevex.albertheijn.network.NetworkCache;
import com.eldevex.albertheijn.network.impl.AbstractNetworkMemoryCache.ExpirationKey;
import com.eldevex.albertheijn.settings.Settings;
import com.eldevex.albertheijn.util.Log;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * This is a persistent cache. This will write objects to disk.
 *  
 * @param <K> The Class used as Key
 * @param <V> The Class used as Value
 */
public abstract class AbstractNetworkPersistentCache<K extends Serializable, V extends Serializable> implements
		NetworkCache<K, V> {
	private static final int THREAD_ID = 9;

	/**
	 * Return the cache directory
	 */
	public abstract String getCacheDir();

	private Map<K, ExpirationKey<K>> keys = Collections
			.synchronizedMap(new Hashtable<K, AbstractNetworkMemoryCache.ExpirationKey<K>>());

	private final long expirationThreadInterval;
	private ExpirationThread expirationThread;

	/**
	 * Return the correct path to the file
	 */
	public abstract String getCachePath(K key);

	public abstract String getExpireTablePath();

	/**
	 * Constructor where you set the cleanup interval
	 * 
	 * @param expirationCheckInterval
	 */
	public AbstractNetworkPersistentCache(long expirationCheckInterval) {
		expirationThreadInterval = expirationCheckInterval;
		loadKeys();
		expirationThread = new ExpirationThread(THREAD_ID);
		expirationThread.start();
	}

	/**
	 * Load all the cached keys from the expiration table
	 */
	protected void loadKeys() {
		FileInputStream fileStream = null;
		try {
			fileStream = new FileInputStream(this.getExpireTablePath());
			ObjectInputStream inStream = new ObjectInputStream(fileStream);
			@SuppressWarnings("unchecked")
			List<ExpirationKey<K>> localKeys = (List<ExpirationKey<K>>) inStream.readObject();
			for (ExpirationKey<K> localKey : localKeys) {
				this.keys.put(localKey.getKey(), localKey);
			}
		} catch (Exception e) {
			Log.e("Could not load cached keys. Removing cache");
			Log.d("Exception description: " + e.getMessage());
			this.clearCache();
		} finally {
			closeQuietly(fileStream);
		}
	}

	/**
	 * Save all the keys to the expiration table
	 */
	protected synchronized void saveKeys() {
		FileOutputStream fileStream = null;
		try {
			fileStream = new FileOutputStream(this.getExpireTablePath());
			ObjectOutputStream outStream = new ObjectOutputStream(fileStream);
			ArrayList<ExpirationKey<K>> keyList = new ArrayList<ExpirationKey<K>>(this.keys.values());
			outStream.writeObject(keyList);
			outStream.close();
		} catch (Exception e) {
			Log.e("Could not write cached keys.");
			Log.d("Exception description: " + e.getMessage());
		} finally {
			closeQuietly(fileStream);
		}

	}

	private static void closeQuietly(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}

	/**
	 * Adds a key to the map and calls saveKeys
	 * @param aKey 
	 */
	private void addKey(ExpirationKey<K> aKey) {
		this.keys.put(aKey.getKey(), aKey);
		this.saveKeys();
	}

	/**
	 * Finds expired keys
	 * @return A list of all the keys that have expired
	 */
	private List<K> getExpiredKeys() {
		List<K> expiredKeys = new LinkedList<K>();

		Collection<ExpirationKey<K>> allKeys = this.keys.values();
		for (ExpirationKey<K> localKey : allKeys) {
			if (localKey.isExpired()) {
				expiredKeys.add(localKey.getKey());
			}
		}
		return expiredKeys;
	}

	/**
	 * Cache an object on external storage
	 * 
	 * @param object
	 *            the object to store
	 * @param key
	 *            the key to store it with
	 * @return
	 */
	@Override
	public synchronized boolean cacheObject(V object, K key, Long memoryLifetime, Long persistentLifetime) {
		boolean success = false;

		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
				&& new File(Settings.SDCARD_PATH).exists()) {

			ExpirationKey<K> localKey = new ExpirationKey<K>(key, persistentLifetime + System.currentTimeMillis());
			if (localKey.isExpired()) {
				Log.d("Persistent cache: Not saving to disk because persistentLifetime has already expired | Key: "
						+ key.toString());
				success = false;
			} else {
				FileOutputStream f = null;
				try {
					this.addKey(localKey);
					String path = getCachePath(key);
					Log.d("Writing key:" + key + " to persistent cache:" + path);
					f = new FileOutputStream(path);
					ObjectOutputStream s = new ObjectOutputStream(f);
					s.writeObject(object);
					s.close();
					success = true;
				} catch (Exception e) {
					Log.e("Could not cache " + key + " due to:" + e.getMessage());
					e.printStackTrace();
				} finally {
					closeQuietly(f);
				}
			}
		}
		return success;
	}

	/**
	 * Clears the entire cache. That includes keys and saved objects.
	 */
	@Override
	public synchronized void clearCache() {
		this.keys.clear();

		cleanupCacheDir(new FileFilter() {

			@Override
			public boolean accept(File file) {
				// Don't remove hidden files/directories (which start with .)
				return !(file.isDirectory() || file.getName().startsWith("."));
			}
		});

	}

	/**
	 * Delete a single object with the key from the cache.
	 * @param key Used to determine which entry to remove
	 */
	@Override
	public synchronized void clearCache(K key) {
		if (this.keys.remove(key) != null) {
			File f = new File(getCachePath(key));
			f.delete();
		}
	}

	/**
	 * Retrieves an object from cache with the given key
	 * 
	 * @param key
	 * @return Returns null as fail value when key is null or key is not found
	 */
	@Override
	public V getCachedObject(K key) {
		V cachedObject = null;

		if (key == null) {
			cachedObject = null;
		} else {
			ExpirationKey<K> localKey = this.keys.get(key);
			if (localKey == null || localKey.isExpired()) {
				cachedObject = null;
				Log.d("Key:" + key + " has no cached object or is already expired");
			} else {
				FileInputStream f = null;
				try {
					f = new FileInputStream(getCachePath(key));
					ObjectInputStream s = new ObjectInputStream(f);
					Object o = s.readObject();
					if (o == null) {
						Log.d("Object is null while reading from persistent cache. Key:" + key);
						cachedObject = null;
					} else {
						cachedObject = (V) o;
					}
				} catch (Exception e) {
					cachedObject = null;
					Log.e("Could not load cached object:" + key);
					Log.d("Exception " + e.getMessage());
					e.printStackTrace();
				} finally {
					closeQuietly(f);
				}

				if (cachedObject != null) {
					Log.i("Found cache for key:" + key + " | PERSISTENT CACHE");
				}
			}
		}
		return cachedObject;
	}

	/**
	 * Will delete all the expired objects from cache and keys.
	 */
	@Override
	public synchronized void cleanup() {
		List<K> expiredKeys = getExpiredKeys();
		Log.v("AbstractNetworkPersistentCache cleanup: found " + expiredKeys.size() + " expired key(s).");

		for (K key : expiredKeys) {
			String path = getCachePath(key);
			File file = new File(path);
			if (file.exists() && file.isFile()) {
				Log.v("Cleaning up file '" + file.getAbsolutePath() + "' in SD card cache");
				try {
					file.delete();
				} catch (Exception e) {
					Log.e("Error while cleaning up cache:" + e.getMessage());
				}
			}
		}

		for (K key : expiredKeys) {
			this.keys.remove(key);
		}

	}

	/**
	 * Deletes the entries of the cache dir that match the filter.
	 * @param filter All files that do not match this filter will not be removed
	 */
	private void cleanupCacheDir(FileFilter filter) {
		File[] filesToDelete = new File(getCacheDir()).listFiles(filter);
		if (filesToDelete != null) {
			for (File f : filesToDelete) {
				Log.v("Cleaning up file '" + f.getAbsolutePath() + "' in SD card cache");
				try {
					f.delete();
				} catch (Exception e) {
					Log.e("Error while clearing cache:" + e.getMessage());
				}
			}
		}
	}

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
}
