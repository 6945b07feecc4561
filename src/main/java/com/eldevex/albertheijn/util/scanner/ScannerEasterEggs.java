/*
 * Maps scan events to easter-egg resources. A scan count on the 5, 30, ... 305 ladder maps to a
 * name string, and a scanned EAN code maps to a raw sound resource id. The constructor fills both
 * maps, and each getter refills its map if it is empty before the lookup. A count or code with no
 * entry returns null.
 */
package com.eldevex.albertheijn.util.scanner;

import com.eldevex.albertheijn.R;

import java.util.HashMap;
import java.util.Map;

public class ScannerEasterEggs {

	// easter egg maps
	private Map<Integer, String> countScannedItemsMap = new HashMap<Integer, String>();
	/**
	 * Filled by pairing specialEANCodes with specialEANSounds at the same index. A code listed
	 * twice keeps the sound from its last position.
	 */
	private Map<String, Integer> specialScannedItemsMap = new HashMap<String, Integer>();
	
	// EAN codes that trigger a special sound
	private String[] specialEANCodes = { "8710400231134", "8710400003632", "8712800001201",
			"8710400316442",
			"8710400003649", "8712800001218", "8710400316428",
			"8710400231172", "8710400438212", "8710400138211", "87104349",
			"87104363", "8710400446286", "8710400446293", "8710400500506",
			"8710400500476", "8710400210863", "8710400005414",
			"8710400210849", "8710400017424", "8710400017431",
			"8710400025931", "8710400025924", "8710400003601", "8714400403522",
			"8713300021133", "4000436000946", "87144253", "8710400014546",
			"8710400058519", "8712800006398", "8710400003595", "8714400403485",
			"4000436001028", "8712800041153", "8710400388845", "8710400097259", "8710400388852", "8710400510840"};
	
	// sounds matching specialEANCodes by index
	private int[] specialEANSounds = { R.raw.easteregg_yoghurt, R.raw.easteregg_yoghurt, R.raw.easteregg_yoghurt,
			R.raw.easteregg_yoghurt,
			R.raw.easteregg_yoghurt, R.raw.easteregg_yoghurt, R.raw.easteregg_yoghurt, 
			R.raw.easteregg_yoghurt, R.raw.easteregg_boter, R.raw.easteregg_boter, R.raw.easteregg_boter, 
			R.raw.easteregg_boter, R.raw.easteregg_cola, R.raw.easteregg_cola, R.raw.easteregg_cola, 
			R.raw.easteregg_cola, R.raw.easteregg_koffiemelk, R.raw.easteregg_koffiemelk, R.raw.easteregg_koffiemelk, 
			R.raw.easteregg_koffiemelk, R.raw.easteregg_koffiemelk, R.raw.easteregg_koffiemelk, R.raw.easteregg_koffiemelk, 
			R.raw.easteregg_melk, R.raw.easteregg_melk, R.raw.easteregg_melk, 
			R.raw.easteregg_melk, R.raw.easteregg_melk, R.raw.easteregg_melk, R.raw.easteregg_melk, 
			R.raw.easteregg_melk, R.raw.easteregg_melk, R.raw.easteregg_melk, R.raw.easteregg_melk, 
			R.raw.easteregg_melk, R.raw.easteregg_sap, R.raw.easteregg_sap, R.raw.easteregg_sap, 
			R.raw.easteregg_sap};
	
	public ScannerEasterEggs() {
		
		initCountScannedItemsMap();
		initSpecialScannedItemsMap();
		
	}
	
	/**
	 * Initiate easter egg count scanned items map
	 */
	private void initCountScannedItemsMap() {
		
		int arrLen = 305;
		
		// Keys start at 5 and step by 25 while not above 305, giving 13 entries: 5, 30, 55, ...
		// 280, 305. A count such as 10 or 306 has no entry.
		for (int i = 5; i <= arrLen; i += 25) {
			// The value is built from the key, so 30 maps to "easteregg_times_30".
			countScannedItemsMap.put(new Integer(i),
					"easteregg_times_" + i);
		}
	}
	
	/**
	 * Initiate easter eggs special line items map
	 */
	private void initSpecialScannedItemsMap() {
		
		// The loop bound comes from the code array, so specialEANSounds must be at least as long,
		// with each sound at the same index as its code.
		for (int i = 0, sz = specialEANCodes.length; i < sz; i++) {
			specialScannedItemsMap.put(specialEANCodes[i],
					new Integer(specialEANSounds[i]));
		}
		
	}
	
	/**
	 * Gets the easter egg name for the given scan count (5, 30, ... 305), or null
	 * @param key
	 */
	public String getCountScannedItem(int key) {
		
		if (countScannedItemsMap.isEmpty()) {
			initCountScannedItemsMap();
		}
		// A fresh Integer with an equal value hashes and compares equal, so it finds the stored
		// entry.
		return countScannedItemsMap.get(new Integer(key));
	}
	
	/**
	 * Gets a special scanned item if matches the code
	 * @param key
	 */
	public Integer getSpecialScannedItem(String key) {
		
		if (specialScannedItemsMap.isEmpty()) {
			initSpecialScannedItemsMap();
		}
		
		return specialScannedItemsMap.get(key);
	}
}
