/*
 * Draws the route line and stop marks for one floor. Routing's RouteUpdate fills points with flat
 * x,y map coordinates and stopIndices with the even offsets of stop points in that array. draw
 * maps a copy of the points through transform, joins each pair of neighbouring points with a line
 * and puts a circle on each stop.
 */
package com.philips.indoormaps.logic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.eldevex.albertheijn.R;
import com.philips.indoormaps.map.CoordinateConverter;
import com.philips.indoormaps.map.Location;

import java.util.List;

import compat.ContextCompatHelper;

@SuppressLint("Instantiatable")
class RoutingView extends View
{
	public CoordinateConverter converter;
	public float[] points;
	public MapTransform transform = new MapTransform();
	public int stopRadius;
	public int[] stopIndices;
	public final static int NO_FLAGS = 0;
	/**
     * floorLevel which is currently displayed and for which the routing data should be displayed
     */
	public int floorLevel = -100;
	/**
	 * Route stroke: 5 dp wide with round caps. The colour comes from resources.
	 */
	public Paint routePaint = new Paint(Paint.ANTI_ALIAS_FLAG) {
		{
			setColor(ContextCompatHelper.getColor(getContext(), R.color.default_route_line));
			setDither(true);
			setStyle(Style.STROKE);
			setStrokeCap(Cap.ROUND);
			setStrokeWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
		}
	};
	public Paint stopPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {
		{
			setColor(ContextCompatHelper.getColor(getContext(), R.color.default_route_line));
			setDither(true);
		}
	};

	/** The route's points and its destinations; cleared with the route. */
	public Location[] route;
	public List<Location> destinations;
	/** The route line's and the stop marks' paints, which skinning recolours. */
	public final Paint linePaint = routePaint;
	/**
	 * linePaint and arrowPaint point to the same objects as routePaint and stopPaint, so
	 * recolouring through either name changes what draw uses.
	 */
	public final Paint arrowPaint = stopPaint;

	@Override
	public void draw(Canvas canvas)
	{
		super.draw(canvas);

		if (this.points != null && this.points.length > 0) {
			// Works on a copy so points stays in map coordinates; mapPoints rewrites the copy in
			// place.
			final float[] scratch = new float[this.points.length];
			System.arraycopy(this.points, 0, scratch, 0, this.points.length);
			// transform points into correct position
			this.transform.mapPoints(scratch);

			int currentStopIndicesIndex = 0;
			for (int i = 0; i < scratch.length; i += 2) {
				final float x = scratch[i];
				final float y = scratch[i + 1];

				// A single cursor walks stopIndices, so they must be ascending even offsets.
				// stopIndices must also be non-null whenever points is non-empty. For example, [0,
				// 4] puts circles on the first and third points.
				if (currentStopIndicesIndex < this.stopIndices.length && this.stopIndices[currentStopIndicesIndex] == i) {
					canvas.drawCircle(x, y, this.stopRadius, this.stopPaint);
					currentStopIndicesIndex++;
				}

				// The last point has no successor, so n points give n - 1 segments.
				if (i + 2 < scratch.length) {
					final float x2 = scratch[i + 2];
					final float y2 = scratch[i + 3];
					canvas.drawLine(x, y, x2, y2, this.routePaint);
				}
			}
		}
	}

	public RoutingView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setWillNotDraw(false);
		// Converts a 6 dp stop radius to whole pixels for the current display.
		this.stopRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
	}
}
