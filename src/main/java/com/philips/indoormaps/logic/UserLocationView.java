/*
 * Draws the user's position as a white-rimmed dot over a translucent accuracy circle and a
 * gradient cone along the heading. super.draw runs onDraw, which copies accuracy and half of
 * sweepAngle into scale and halfArcAngle. draw then maps rawPoint through matrix and paints the
 * layers back to front. converter must be set before the first draw.
 */
package com.philips.indoormaps.logic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.eldevex.albertheijn.R;
import com.philips.indoormaps.map.CoordinateConverter;
import colorutil.ColorAlphaHelper;
import compat.ContextCompatHelper;

/**
 * User location view.
 *
 **/

@SuppressLint("Instantiatable")
class UserLocationView extends View {
    public static final int DEFAULT_FLAGS;
    public final Paint dotPaint;
    public Paint accuracyPaint;
    public Paint borderPaint;
    public Paint sectorPaint;
    public CoordinateConverter converter;
    public MapTransform matrix = new MapTransform();
    /**
     * Position in map pixels; position is this same array, so writing position moves the dot.
     */
    public final float[] rawPoint = { 0, 0 };
    public final float[] screenPoint = { 0, 0 };
    public float halfArcAngle = (float)Math.PI;
    public float heading;
    public float scale;

    /**
     * Field initialisers run after the View constructor, so resources are available here; the dot
     * is 3.2 dp wider than the inner circle, leaving a white rim.
     */
    public final float dotRadius = dpToPx(12.5f);
    public final float innerRadius = dpToPx(9.3f);
    public final float gradientRadius = dpToPx(37.5f);
    /**
     * Centred on the origin because draw translates the canvas to the dot before drawing the arc.
     */
    public final RectF arcBounds = new RectF(-gradientRadius, -gradientRadius, gradientRadius, gradientRadius);

    /** The user's map position, the same array as rawPoint. */
    public final float[] position = rawPoint;
    /** The location's accuracy in meters. */
    public float accuracy;
    /** The heading cone's full width in radians; a full circle until a heading comes. */
    public float sweepAngle = (float) (2 * Math.PI);

    static {
        DEFAULT_FLAGS = 0;
    }

    /** Runs inside super.draw, before the dot is drawn: the accuracy and the cone's width to draw. */
    @Override
    protected void onDraw(Canvas canvas) {
        scale = accuracy;
        halfArcAngle = sweepAngle / 2;
    }

    public final float dpToPx(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public UserLocationView(Context context, AttributeSet attr) {
        super(context, attr);
        dotPaint = new UserLocationDotPaint();
        accuracyPaint = new Paint() {
            {
                setColor(ContextCompatHelper.getColor(getContext(), R.color.default_user_location));
                // Alpha 51 of 255 makes the accuracy circle about 20% opaque.
                setAlpha(51);
                setAntiAlias(true);
                setDither(true);
                setFilterBitmap(true);
            }
        };
        borderPaint = new Paint() {
            {
                setColor(ContextCompatHelper.getColor(getContext(), R.color.default_user_location));
                setAntiAlias(true);
                setDither(true);
                setFilterBitmap(true);
            }
        };
        sectorPaint = new Paint() {
            {
                // Fades from alpha 230 at the centre to 77 at gradientRadius, the same radius as
                // arcBounds.
                setShader(new RadialGradient(0, 0, gradientRadius, new int[] { ColorAlphaHelper.withAlpha(ContextCompatHelper.getColor(getContext(), R.color.default_user_location), 230), ColorAlphaHelper.withAlpha(ContextCompatHelper.getColor(getContext(), R.color.default_user_location), 77) }, null, Shader.TileMode.CLAMP));
                setAntiAlias(true);
                setDither(true);
                setFilterBitmap(true);
            }
        };
        // Otherwise the framework may skip this view's draw, so nothing would be painted.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        matrix.mapPoints(screenPoint, rawPoint);

        float[] p = screenPoint;
        // Pixels per metre times accuracy in metres; for example 20 px/m and 3 m give 60 px before
        // the transform's accuracy scale.
        float acc = (float)converter.getPPM() * scale;
        canvas.drawCircle(p[0], p[1], (acc) * matrix.getAccuracyScale(), accuracyPaint);

        p = screenPoint;
        // Map rotation minus a quarter turn, less the heading turned into a map angle, gives the
        // cone's centre direction in radians.
        float angle = matrix.getRotation() + -1.5707964f
                - (float)converter.userHeadingToMapAngle(heading);
        float halfArc = halfArcAngle;
        canvas.save();
        canvas.translate(p[0], p[1]);
        // drawArc takes degrees and starts half a sweep before the centre; with the default sweep
        // of 2π, halfArc is π and the arc spans 360°, a full disc.
        canvas.drawArc(arcBounds, (float)Math.toDegrees(angle - halfArc), (float)Math.toDegrees(halfArc * 2), true, sectorPaint);
        canvas.restore();

        p = screenPoint;
        // The white dot goes down before the smaller coloured circle, so only a white rim stays
        // visible.
        canvas.drawCircle(p[0], p[1], dotRadius, dotPaint);
        p = screenPoint;
        canvas.drawCircle(p[0], p[1], innerRadius, borderPaint);
    }
}
