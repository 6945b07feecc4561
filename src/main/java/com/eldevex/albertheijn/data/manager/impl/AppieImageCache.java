/*
 * Two-tier image cache with a memory tier in front of an SD card tier. Reads try memory first and
 * then the card, copying card hits into memory. Writes go to both tiers, and cleanup and clear
 * reach both, while the directory and lifetime settings reach only the card tier. Construction
 * starts a thread that runs one cleanup after 30 seconds.
 */
package com.eldevex.albertheijn.data.manager.impl;

import android.graphics.Bitmap;

import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.manager.ImageCache;
import com.eldevex.albertheijn.util.Log;

public class AppieImageCache implements ImageCache
{
	private MemoryImageCache memoryImageCache;
	private SDCardImageCache sdCardImageCache;
	
	/**
	 * Each instance builds its own two tiers and at once starts its own delayed cleanup thread.
	 */
	public AppieImageCache()
	{
		this.memoryImageCache = new MemoryImageCache(10);
		this.sdCardImageCache = new SDCardImageCache();
		
		new ExpirationThread(80).start();
	}
	
	@Override
	public void cleanup()
	{
		memoryImageCache.cleanup();
		sdCardImageCache.cleanup();
	}

	@Override
	public void clear()
	{
		memoryImageCache.clear();
		sdCardImageCache.clear();
	}

	@Override
	public Bitmap fetchImage(ImageInfo imageInfo)
	{
		Bitmap imageBitmap = null;
		
		try
		{
			// A card hit is copied into memory, so the next fetch for the same image stops at the
			// memory tier.
			imageBitmap = memoryImageCache.fetchImage(imageInfo);
			
			if (imageBitmap == null)
			{
				imageBitmap = sdCardImageCache.fetchImage(imageInfo);
				
				if (imageBitmap != null)
				{
					memoryImageCache.storeImage(imageInfo, imageBitmap);
				}
			}
		}
		catch (OutOfMemoryError e)
		{
			// On OutOfMemoryError the caller gets null, just as for a miss, and the VM is asked to
			// collect garbage and run finalizers.
			e.printStackTrace();
			
			imageBitmap = null;
			System.gc();
			System.runFinalization();
		}
		
		return imageBitmap;
	}

	@Override
	public boolean storeImage(ImageInfo imageInfo, Bitmap bitmap)
	{
		boolean storedInMemory = false;
		// Starts true so that an image already on the card counts as stored without being
		// rewritten; the method returns true if either tier accepted the image.
		boolean storedOnSdCard = true;
		
		// Store in memory
		storedInMemory = memoryImageCache.storeImage(imageInfo, bitmap);
		
		// Store in sdcard
		if (!sdCardImageCache.containsImage(imageInfo))
		{
			storedOnSdCard = sdCardImageCache.storeImage(imageInfo, bitmap);
		}
		
		return storedInMemory || storedOnSdCard;
	}

	@Override
	public boolean containsImage(ImageInfo imageInfo)
	{
		boolean contains = false;
		
		contains = memoryImageCache.containsImage(imageInfo);
		
		if (contains == false)
		{
			contains = sdCardImageCache.containsImage(imageInfo);
		}
		
		return contains;
	}

	@Override
	public void setImageCacheDir(String dir)
	{
		sdCardImageCache.setImageCacheDir(dir);
	}

	@Override
	public void setCacheLifeTime(int hours)
	{
		sdCardImageCache.setCacheLifeTime(hours);
	}

	/**
	 * Runs only once: it sleeps 30 seconds, calls cleanup on the enclosing cache and ends, and
	 * threadId only labels its log lines.
	 */
	protected class ExpirationThread extends Thread
	{
		private int threadId;
		
		public ExpirationThread(int threadId)
		{
			this.threadId = threadId;
		}
		
		public void run()
		{
			try
			{
			    sleep(30000);
			    AppieImageCache.this.cleanup();
			}
			catch (Exception e)
			{
			    Log.w("ExpirationThread:" + this.threadId + " crached->continue");
			    Log.d("Exception "+e.getMessage());
			}
		}
	}
}
