package com.eldevex.albertheijn.util;

import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Concurrent map with ordered entries which allows for oldest entry removal
 * 
 * @param <K>
 * @param <V>
 */
public class OrderAwareConcurrentHashMap<K, V>
{
	// Map with key/value pairs
	private ConcurrentHashMap<K, V> map = new ConcurrentHashMap<K, V>();
	// Linked list with order of elements added, newest on tail, oldest on head. This allows us to get rid of the oldest entries
	private LinkedList<K> order = new LinkedList<K>();

	/**
	 * Adds an object to the hash map with order aware functionality 
	 * @param key The key of the object
	 * @param value The value of the object
	 * @return V The previous value for the key, or null if there was none
	 */
	public synchronized V put(K key, V value)
	{
		// Check if we already have that object, if yes, remove that one
		if (map.get(key) != null) // key exists inside the list
		{
			// Remove the key from the current list to prevent duplicate entries
			order.remove(key);
		}

		// Add to the order list
		order.add(key);

		// The map and the order list only stay in step when every change goes through these
		// synchronized methods.
		return map.put(key, value);
	}

	/**
	 * Returns the Object with the requested key
	 * @param key The key of the requested object
	 * @return V The requesting object
	 */
	public synchronized V get(K key)
	{
		return map.get(key);
	}

	/**
	 * Returns if the hash map contains the specified value
	 * @param value The value of the object
	 * @return boolean
	 */
	public boolean contains(V value)
	{
		// This and containsKey read the map without the lock, so they may not match the order list
		// mid-update.
		return map.contains(value);
	}

	/**
	 * Returns if the hash map contains the specified key
	 * @param key The key of the object
	 * @return boolean
	 */
	public boolean containsKey(K key)
	{
		return map.containsKey(key);
	}

	/**
	 * Removes the provided object from the the hash map using the key
	 * @param key The key of the object
	 * @return V The object which has been removed from the hash map
	 */
	public synchronized V remove(Object key)
	{
		// LinkedList.remove walks the list, so removal costs time in proportion to the size.
		order.remove(key);
		return map.remove(key);
	}

	/**
	 * Returns the size of the hash map
	 * @return int
	 */
	public int size()
	{
		return map.size();
	}

	/**
	 * Removes the oldest element from the hash map
	 */
	public synchronized void removeOldest()
	{
		removeOldest(1);
	}

	/**
	 * Removes the oldest elements from the hash map given an amount 
	 * @param amount The amount of objects to be removed
	 * @return removed The amount of objects which have been removed
	 */
	public synchronized int removeOldest(int amount)
	{
		int size = map.size();

		// Capped at the map size; a negative amount removes nothing and is returned as it was
		// given.
		int removed = amount;
		if (amount > size)
			removed = size;

		// Remove objects
		for (int i = 0; i < removed; i++)
		{
			// Pop from head of order list
			K key = order.removeFirst();
			// A null value here means the order list and the map were out of step.
			V value = map.remove(key);

			// no key found
			if (value == null)
				Log.e("Removed object from order list but couldn't find it in our map, this shouldn't happen");
		}

		// Return number of elements removed
		return removed;
	}

	/**
	 * Clears the hash map and the order list
	 */
	public synchronized void clear()
	{
		order.clear();
		map.clear();
	}
}
