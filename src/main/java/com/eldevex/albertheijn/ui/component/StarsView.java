/*
 * Builds a row-of-stars rating image on demand and shows it in this image view. Each call to
 * setStars decodes the on and off star drawables and paints one per slot onto a fresh bitmap sized
 * from the screen density. It then hands that bitmap to the view.
 */
package com.eldevex.albertheijn.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.util.Log;

public class StarsView extends ImageView {

	public StarsView(Context context) {
		super(context);
	}

	public StarsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StarsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setStars(int numberOfStars) {
		try {
			// create bitmap with stars
			float scale = getContext().getResources().getDisplayMetrics().density;

			// The target is 80 by 16 density-independent pixels, rounded to the nearest pixel. For
			// example, a density of 1.5 gives (int)120.5 = 120 by (int)24.5 = 24.
			int width = (int) (80 * scale + 0.5f);
			int height = (int) (16 * scale + 0.5f);
			Bitmap starBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Bitmap starOn = BitmapFactory.decodeResource(getResources(), R.drawable.star_on);
			Bitmap starOff = BitmapFactory.decodeResource(getResources(), R.drawable.star_off);
			Canvas world = new Canvas(starBitmap);
			Paint paint = new Paint();

			// The slot count comes from a resource, not from the argument. A numberOfStars of zero
			// or less leaves every slot off, and a value above the count turns every slot on.
			for(int i=0; i < getResources().getInteger(R.integer.nr_of_stars); i++) {
				Bitmap star = (i < numberOfStars) ? starOn : starOff;
				// Slots are spaced by the bitmap height, so with height 24 star i starts at x = i
				// * 24. Each star is drawn at its decoded size, not scaled.
				world.drawBitmap(star, i * height, 0, paint);
			}

			// display bitmap
			setImageBitmap(starBitmap);
		} catch(OutOfMemoryError e) {
			Log.e("StarsView out of memory: " + e.getMessage());
			e.printStackTrace();

			// On memory exhaustion the view keeps its previous image, and only a collection and
			// finalization are requested.
			System.gc();
			System.runFinalization();
		}
	}
}
