/*
 * Draws bitmap annotations on top of the map. addAnnotation turns an item's longitude and latitude
 * into a map point using converter, stores the item under that point and asks for a redraw. onDraw
 * maps each point through the shared transform and skips points lying more than 200 pixels outside
 * the view. For each remaining item it rebuilds the item's own matrix, joins it with the view
 * transform in scratchMatrix and draws the bitmap. converter must be set before either path runs,
 * because both dereference it.
 */
package com.philips.indoormaps.logic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.philips.indoormaps.map.CoordinateConverter;
import com.philips.indoormaps.map.OnAnnotationTouchListener;

import java.util.HashMap;

@SuppressLint("Instantiatable")
class AnnotationsView extends View {
	public CoordinateConverter converter;
	/**
	 * Keys are points in map coordinates, not view pixels, so they stay valid while the map is
	 * panned or zoomed.
	 */
	public final java.util.Map<PointF, AnnotationItem> annotations = new HashMap<>();
	public MapTransform transform = new MapTransform();
	/**
	 * One matrix is reused for every annotation's combined transform during a draw.
	 */
	public final MapTransform scratchMatrix = new MapTransform();
	public OnAnnotationTouchListener touchListener = null;
	/** Hears taps on the annotations. */
	public OnAnnotationTouchListener onAnnotationTouchListener;

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.save();

		for (PointF point : annotations.keySet()) {
			// The 200-pixel margin keeps a bitmap whose anchor sits just off screen, but which
			// still reaches into the view. With a width of 1080, anchors from x = -200 to 1280
			// pass.
			final RectF r = new RectF(-200, -200, getMeasuredWidth() + 200, getMeasuredHeight() + 200);
			float[] originInView = new float[] { point.x, point.y };
			float[] originViewMapped = new float[] { 0, 0 };
			transform.mapPoints(originViewMapped, originInView);

			if (!r.contains(originViewMapped[0], originViewMapped[1])) {
				continue;
			}

			final AnnotationItem item = annotations.get(point);

			final MapTransform matrix = scratchMatrix;

			// construct transform
			MapTransform t = transform;
			float angle = t.getAngle();
			float scale = t.getScale();
			double ppm = converter.getPPM();

			if(item.getBitmap() != null) {
				if(item.getBitmap() != null) {
					// setTranslate resets the item's matrix, so each frame starts from scratch. It
					// also centres the bitmap on the origin: a 64x32 bitmap moves by (-32, -16).
					item.matrix.setTranslate(-item.getBitmap().getWidth() / 2.0F, -item.getBitmap().getHeight() / 2.0F);
				}
			}

			if (item.isCounterRotating()) {
				// The transform's angle is in radians. Rotating by its negative cancels the map
				// rotation that setConcat applies later, so the bitmap stays upright.
				item.matrix.postRotate((float) Math.toDegrees(-angle));
			}
			if (item.getBitmap() != null && item.getBitmap() != null) {
				if (item.getMetricSize() != null) {
					// Metric size times pixels per metre gives the size in map units, so the
					// bitmap grows and shrinks with zoom. For example, 2 m at ppm 50 is 100 units,
					// and a 50-pixel-wide bitmap gets scale 2.
					double width = item.getMetricSize().getWidth() * ppm;
					double height = item.getMetricSize().getHeight() * ppm;
					double bitmapHeight = item.getBitmap().getHeight();
					double bitmapWidth = item.getBitmap().getWidth();
					float newScaleX = (float) (width / bitmapWidth);
					float newScaleY = (float) (height / bitmapHeight);

					item.matrix.postScale(newScaleX, newScaleY);
				} else {
					// Dividing by the view scale cancels the zoom, so the bitmap keeps a fixed
					// screen size. For example, bitmapScale 1 at view scale 2 gives 0.5, which the
					// concatenated transform doubles back to 1.
					float scaleFactor = item.getBitmapScale() / scale;
					item.matrix.postScale(scaleFactor, scaleFactor);
				}
			}

			item.matrix.postTranslate(point.x, point.y);
			// setConcat(t, item.matrix) applies the item matrix first and the view transform
			// second.
			matrix.setConcat(t, item.matrix);

			if (item.getBitmap() != null) {
				canvas.drawBitmap(item.getBitmap(), scratchMatrix, null);
			}
		}

		canvas.restore();
	}

	public AnnotationsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Clears the will-not-draw flag so the framework calls onDraw.
		setWillNotDraw(false);
	}

	public void addAnnotation(AnnotationItem annotationItem) {
		final PointF coordinates = this.converter.pointFromLongitudeAndLatitude(annotationItem.getLocation().getLongitude(), annotationItem.getLocation().getLatitude());
		annotations.put(coordinates, annotationItem);
		// postInvalidate lets this be called from any thread.
		postInvalidate();
	}
}
