/*
 * Stores bitmaps as PNG files in a cache directory under Settings.SDCARD_PATH, one file per image,
 * named after the ImageInfo hash. storeImage writes through bmCompress, fetchImage decodes the
 * file and containsImage checks that it exists; all three get the path from getStoragePath, which
 * gives null when the info or its hash is null. The directory is resolved lazily by getStorageDir
 * and created on first use, or replaced through setImageCacheDir. cleanup deletes files older than
 * cacheLifetime hours and clear deletes all files; both skip directories and names starting with a
 * dot.
 */
package com.eldevex.albertheijn.data.manager.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.format.DateUtils;

import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.manager.ImageCache;
import com.eldevex.albertheijn.settings.Settings;
import com.eldevex.albertheijn.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SDCardImageCache implements ImageCache {

	/**
	 * Null until first needed; getStorageDir then sets the default path and creates the directory,
	 * and setImageCacheDir replaces it.
	 */
	private String dirString = null;
	/**
	 * Age limit in hours used by cleanup; -1 turns cleanup off.
	 */
	private int cacheLifetime = 48;

    int count = 0;
    /**
     * listCachedFiles
     *
     * List the paths of the files cached on the SD card
     *
     * @return  void
     */
    public void listCachedFiles () {
        	Log.v("Cached images on sdCard:");
        	// Uses the same filter as clear, so it lists exactly the files clear would delete.
        	File[] filesToDelete = new File(getStorageDir()).listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                	 return !file.isDirectory() && !file.getName().startsWith(".");
                }
           });
        	// File.listFiles returns null when the directory is missing or cannot be read, in
        	// which case nothing is listed.
        	if (filesToDelete != null) {
        	for (File f : filesToDelete) {
             	Log.v(f.getAbsolutePath());
             }
        	}
    }

	@Override
	public synchronized void cleanup() {
		if (cacheLifetime == -1) {
			Log.d("SDCardImageCache had infinite lifetime so no cleanup");
		}
		else {
			// The int lifetime is widened to long before multiplying, so there is no overflow.
			// Example with the default 48: 48 × 3,600,000 = 172,800,000 ms, so files last modified
			// more than two days ago are deleted.
			final long deletionTimestamp = System.currentTimeMillis() - cacheLifetime * DateUtils.HOUR_IN_MILLIS;
			cleanupCacheDir(new FileFilter() {
				
				@Override
				public boolean accept(File file) {
					return !file.isDirectory() && file.lastModified() < deletionTimestamp && !file.getName().startsWith(".");
				}
			});
		}
	}
	
	@Override
	public void clear() {
		cleanupCacheDir(new FileFilter() {
			
			@Override
			public boolean accept(File file) {
				return !file.isDirectory() && !file.getName().startsWith(".");
			}
		});
	}

	private void cleanupCacheDir(FileFilter filter) {
		// A null array from listFiles means there is nothing to delete.
		File[] filesToDelete = new File(getStorageDir()).listFiles(filter);
		if (filesToDelete != null) {
			for (File f : filesToDelete) {
				Log.v("Cleaning up file '" + f.getAbsolutePath() + "' in SD card cache");
				
				try {
					f.delete();
				} catch(Exception e){
					Log.e("Error while cleaning up image cache:" + e.getMessage());
				}
			}
		}
	}
  
	@Override
	public Bitmap fetchImage(ImageInfo imageInfo) {
		Bitmap bm = null;
		String fileName = getStoragePath(imageInfo);

		// A null path (no info or no hash) or a missing file both give a null bitmap, which
		// callers see as a cache miss.
		if (fileName != null && new File(fileName).exists()) {

			try {
                bm = BitmapFactory.decodeFile (fileName);
			} catch (OutOfMemoryError e) {
                Log.e("SDCardImageCache fetchImage outOfMemory" + e.getMessage());
                e.printStackTrace();
                bm=null;
                System.gc();
                System.runFinalization();
			}
		}

		return bm;
	}

	/* Method to put a Bitmap in the cache on disk.
	 * @return: true if the cache process ended correctly
	 * 			false if caching failed
	 */
	@Override
	public boolean storeImage(ImageInfo imageInfo, Bitmap bitmap) {
		
		//There is no sdcard
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return false;
		}
		
		// Checks only the storage root; the cache directory itself is created by getStorageDir
		// when getStoragePath first runs.
		if ((new File(Settings.SDCARD_PATH)).exists())	{
			String fileName = getStoragePath(imageInfo);
			Log.v("Writing image to: " + fileName);
			if (fileName != null) {
				bmCompress(bitmap, 10, fileName);
				// bmCompress only logs errors and removes the file when writing it failed, so the
				// result is whether the file exists.
				return new File(fileName).exists();
			}
		}
		// Also reached when the root is missing or the image info has no hash.
		return false;
	}

	@Override
	public boolean containsImage(ImageInfo imageInfo) {
		String fileName = getStoragePath(imageInfo);
		if (fileName==null){
			return false;
		}
		File file = new File(fileName);
		return file.exists();
	}

	/**
	 * Save a Bitmap to a file, in PNG format.
	 * @param bitmap The bitmap to save.
	 * @param compress Unused; the bitmap is always written with quality 10.
	 * @param fileName The name of the file to save to.
	 */
	private void bmCompress (Bitmap bitmap, int compress, String fileName) {
		FileOutputStream out = null;
		// Becomes true only when compress reports success and both closes complete; otherwise the
		// finally block deletes the file, so a failed write leaves nothing that containsImage or
		// fetchImage would find.
		boolean written = false;
		try {
			out = new FileOutputStream(fileName);
			BufferedOutputStream outBuf = new BufferedOutputStream (out, 1024);
			// PNG is lossless, so Android ignores the quality value for this format.
			boolean compressed = bitmap.compress (Bitmap.CompressFormat.PNG, 10, outBuf);
			outBuf.close();
			out.close();
			written = compressed;
		} catch (FileNotFoundException ex) {
			Log.e(  "Exception " + ex.getMessage());
		} catch (IOException ex) {
			Log.e(  "Exception " + ex.getMessage());
		} catch (Exception ex){
			Log.e(  "2641 error writing bitmap " + fileName);
		} finally {
			// Closes the stream on the exception paths, where the closes above were skipped;
			// closing an already closed FileOutputStream has no effect.
			if (out != null) {
				try {
					out.close();
				} catch (IOException ex) {
					Log.e(  "Exception " + ex.getMessage());
				}
			}
			if (!written) {
				new File(fileName).delete();
			}
		}
	}

	private String getStorageDir() {
		if (dirString == null) {
			// Default location is the appiecache folder under SDCARD_PATH.
			dirString = Settings.SDCARD_PATH + "/appiecache";
			createStorageDir();
		}
		return dirString;
	}

	private void createStorageDir() {
		File cacheDir = new File(dirString);
		if (!cacheDir.exists()) {
			// A failed mkdirs is only logged; later writes then fail in bmCompress and storeImage
			// returns false.
			if (!cacheDir.mkdirs()) {
				Log.e("Error creating cachedir: " + dirString);
			}
		}
	}

	private String getStoragePath(ImageInfo imageInfo) {
		String path = null;
		if (imageInfo != null) {
			String imageHash = imageInfo.getHash();
			if (imageHash != null) {
				// Example: a hash of abc maps to SDCARD_PATH + "/appiecache/abc" with the default
				// directory.
				path = getStorageDir() + "/" + imageInfo.getHash();
			}
		}
		return path;
	}
	
	@Override
	public void setImageCacheDir(String imageCachePath) {
		// Files in the old directory are neither moved nor deleted; later stores, fetches and
		// cleanups use only the new path.
		dirString = imageCachePath;
		createStorageDir();
	}
	
	@Override
	public void setCacheLifeTime(int lifeTime) {
		// Not validated: a lifetime of 0 makes cleanup delete every file last modified before the
		// current time.
		cacheLifetime = lifeTime;
	}
	
}
