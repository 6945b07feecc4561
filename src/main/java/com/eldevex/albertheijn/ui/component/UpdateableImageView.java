/*
 * Image view that shows a picture identified by an ImageInfo through a shared ImageManager. On
 * each request it first cancels a pending fetch for a different image. It then shows a cached
 * bitmap at once, or shows a placeholder and optionally starts an async fetch with itself as the
 * callback. bitmapUpdated applies a delivered bitmap only if it belongs to the ImageInfo currently
 * set, so late results for older requests are dropped.
 */
package com.eldevex.albertheijn.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.manager.ImageManager;
import com.eldevex.albertheijn.listener.UpdateableBitmapEventListener;
import com.eldevex.albertheijn.ui.component.provider.ImageManagerProvider;
import com.eldevex.albertheijn.ui.component.provider.PlaceHolderProvider;
import com.eldevex.albertheijn.util.Log;

public class UpdateableImageView extends ImageView implements UpdateableBitmapEventListener {
	private ImageInfo imageInfo;
	/**
	 * True from an async request until a matching non-null bitmap arrives. Failures do not reset
	 * it.
	 */
	private boolean retreivingImage = false;
	protected ImageManager imageManager = null;

	public UpdateableImageView(Context context) {
		super(context);
		init();
	}

	public UpdateableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	protected void init() {
		// The manager is fetched once at construction, so every instance uses whatever the
		// provider returns at that moment.
		this.imageManager = ImageManagerProvider.getImageManager();
	}

	public void setUpdateableImageWithPlaceHolder(ImageInfo imageInfo, PlaceHolderProvider placeHolderProvider) {
		this.setUpdateableImageWithPlaceHolder(imageInfo, placeHolderProvider, true);
	}
	
	public void setUpdateableImageWithPlaceHolder(ImageInfo imageInfo, PlaceHolderProvider placeHolderProvider, boolean loadImageWhenNotCached) {

		// A null ImageInfo only sets the placeholder (from a provider given null). The stored
		// ImageInfo and any pending fetch are left as they are.
		if (imageInfo != null) {

			// Remove old unfinished retrieval
			if (retreivingImage && !this.imageInfo.equals(imageInfo)) {
				// Something is being retrieved, but this key is different
				this.imageManager.cancelAsynImageGet(this.imageInfo);
			}

			// Stored before the fetch is requested so that the callback's equality check matches
			// this request.
			this.imageInfo = imageInfo;

			// Not cached: show place holder and optionally request it; otherwise get from cache
			if (!this.imageManager.hasImageInCache(imageInfo)) {
				if (placeHolderProvider != null)
					setImageBitmap(placeHolderProvider.getPlaceHolder(imageInfo));

				// With false, an uncached image leaves only the placeholder and no fetch is
				// started, which is how setUpdatableImageIfCached works.
				if(loadImageWhenNotCached){
					//Request new
					this.imageManager.getImageAsync(imageInfo, this);
					retreivingImage = true;
				}
			} else {
				Bitmap bitmap = this.imageManager.getImageFromCache(imageInfo);
				setImageBitmap(bitmap);
			}
		} else {
			// Set place holder
			if (placeHolderProvider != null)
				setImageBitmap(placeHolderProvider.getPlaceHolder(imageInfo));
		}
	}
	
	public void setUpdateableImage(ImageInfo imageInfo) {
		
		setUpdateableImageWithPlaceHolder(imageInfo, null, true);
	}
	
	public void setUpdatableImageIfCached(ImageInfo imageInfo, PlaceHolderProvider placeHolderProvider) {
		
		setUpdateableImageWithPlaceHolder(imageInfo, placeHolderProvider, false);
	}

	@Override
	public void bitmapUpdated(ImageInfo sender, Bitmap bitmap) {
		if (sender == null) {
			Log.e("image manager 101 sender should not be null");
		} else {
			try {
				if (bitmap != null) {
					// Results for an ImageInfo that has since been replaced are ignored. A null
					// bitmap is also ignored and leaves the retrieving flag set.
					if (imageInfo.equals(sender)) {
						setImageBitmap(bitmap);
						retreivingImage = false;
					}
				}
			} catch (Exception e) {
				Log.e("UpdateableImageView->bitmapUpdated " + e.getMessage());
			}
		}
	}

	@Override
	public void bitmapFailedToUpdate(ImageInfo sender) {
		// A failure is only logged, so the placeholder stays and the retrieving flag remains true.
		Log.d("UpdateableImageView->bitmapFailedToUpdate: " + (sender != null ? sender.getURL() : "ImageInfo = null"));
	}
}
