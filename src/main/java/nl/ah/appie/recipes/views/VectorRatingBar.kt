/*
 * Makes a rating bar from a single star image. Bitmap and vector layers of the progress drawable
 * are replaced by rounded ShapeDrawables painted with a bitmap shader that repeats horizontally,
 * so one star tiles across the bar. The init block runs convertDrawable once on the styled
 * progress drawable. Layers whose id is progress or secondaryProgress are wrapped in a horizontal
 * ClipDrawable, so only the filled part shows. The first bitmap met is cached, and onMeasure uses
 * it to size the view.
 */
package nl.ah.appie.recipes.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.VectorDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.graphics.drawable.shapes.Shape
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import com.appsflyer.R
import z2.b.e.a.c
import z2.b.h.r

class VectorRatingBar(context: Context, attrs: AttributeSet?) : r(context, attrs, R.attr.ratingBarStyle) {

  /**
   * Stays null until a bitmap or vector layer is converted; while null, onMeasure keeps the
   * superclass size.
   */
  var cachedBitmap: Bitmap? = null

  init {
    // Requires the styled progress drawable to be a LayerDrawable; any other type passes through
    // convertDrawable unchanged and then fails this cast.
    convertDrawable(progressDrawable, false).also {
      progressDrawable = it as LayerDrawable
    }
  }

  // Replaces bitmap and vector layers with tiled shapes; progress layers get clipped
  @SuppressLint("RestrictedApi")
  fun convertDrawable(drawable: Drawable, needsClip: Boolean): Drawable = when {
    // The child a is converted with the same needsClip and put back. Its old callback is cleared
    // and the new child's callback is set to the wrapper, so invalidations reach it. The wrapper
    // itself is returned.
    drawable is c -> {
      drawable.a?.let { child ->
        convertDrawable(child, needsClip).also {
          drawable.a?.callback = null
          drawable.a = it
          drawable.a?.callback = drawable
        }
      }
      drawable
    }
    drawable is LayerDrawable -> {
      val layersCount = drawable.numberOfLayers
      val layers = Array<Drawable?>(layersCount) { null }
      for (i in 0 until layersCount) {
        val id = drawable.getId(i)
        // Layers decide clipping from their own id and ignore the incoming needsClip. In a
        // standard background, secondaryProgress and progress list, only the last two are clipped.
        layers[i] = convertDrawable(drawable.getDrawable(i), id == android.R.id.progress || id == android.R.id.secondaryProgress)
      }
      val newDrawable = LayerDrawable(layers)
      for (i in 0 until layersCount) {
        // Ids are copied over so the progress bar can still find its progress layers by id.
        newDrawable.setId(i, drawable.getId(i))
      }
      newDrawable
    }
    drawable is BitmapDrawable -> {
      val tileBitmap = drawable.bitmap.also {
        // Only the first bitmap is kept, so measuring assumes every star image has the same size.
        if (cachedBitmap == null) {
          cachedBitmap = it
        }
      }
      val shapeDrawable = ShapeDrawable(getDrawableShape())
      // REPEAT along x tiles the star across the width; CLAMP along y repeats the edge row below
      // the image.
      val bitmapShader = BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
      shapeDrawable.paint.shader = bitmapShader
      // Carries over any tint from the source drawable.
      shapeDrawable.paint.colorFilter = drawable.paint.colorFilter
      when {
        // The clip reveals from the start edge in proportion to the drawable level (0 to 10000).
        needsClip -> ClipDrawable(shapeDrawable, Gravity.START, ClipDrawable.HORIZONTAL)
        else -> shapeDrawable
      }
    }
    drawable is VectorDrawable -> {
      // Rasterizes the vector at its intrinsic size, which must be positive. The result then goes
      // through the bitmap branch.
      val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
      val canvas = Canvas(bitmap)
      drawable.setBounds(0, 0, canvas.width, canvas.height)
      drawable.draw(canvas)
      convertDrawable(BitmapDrawable(resources, bitmap), needsClip)
    }
    else -> drawable
  }

  private fun getDrawableShape(): Shape {
    // All eight radii are 5 px (x and y for each corner), with no inner rectangle.
    val outerRadii = floatArrayOf(5F, 5F, 5F, 5F, 5F, 5F, 5F, 5F)
    return RoundRectShape(outerRadii, null, null)
  }

  @Synchronized
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    cachedBitmap?.let { bitmap ->
      val width = View.resolveSizeAndState(bitmap.width * numStars, widthMeasureSpec, 0)
      val height = View.resolveSizeAndState(bitmap.height, heightMeasureSpec, 0)
      setMeasuredDimension(width, height)
    }
  }

}
