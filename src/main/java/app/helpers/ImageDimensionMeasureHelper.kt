/*
 * Measures an ImageView once and reuses that size for every later request. The first request
 * registers a pre-draw listener that records the measured width and height and then calls back;
 * once both are cached, requests call back at once. As a RecyclerView child-attach listener or a
 * view attach listener, it drops pending listeners when an image child or the watched view
 * detaches.
 */
package app.helpers

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView.OnChildAttachStateChangeListener
import java.lang.ref.WeakReference

class ImageDimensionMeasureHelper: OnChildAttachStateChangeListener, View.OnAttachStateChangeListener {
    private val listeners = ArrayList<PreDrawListener>()

    /**
     * -1 marks that nothing has been measured yet.
     */
    private var cachedWidth: Int = -1
    private var cachedHeight: Int = -1

    fun awaitImageDimensions(view: ImageView, childImageViewDimensionMeasuredListener: (width: Int, height: Int) -> Unit) {
        if (cachedWidth != -1 && cachedHeight != -1) {
            childImageViewDimensionMeasuredListener(cachedWidth, cachedHeight)
            return
        }

        awaitPreDraw(view, childImageViewDimensionMeasuredListener)
    }

    private fun awaitPreDraw(view: ImageView, childImageViewDimensionMeasuredListener: (width: Int, height: Int) -> Unit) {
        PreDrawListener(view, childImageViewDimensionMeasuredListener).let { listener ->
            listener.viewRef.get()?.viewTreeObserver?.run {
                // When the tree observer is no longer alive, no listener is kept and the callback
                // never runs.
                if (this.isAlive) {
                    this.addOnPreDrawListener(listener)
                    listeners.add(listener)
                }
            }
        }
    }

    private fun removeListener(listener: PreDrawListener) {
        listener.viewRef.get()?.viewTreeObserver?.run {
            if (this.isAlive) {
                this.removeOnPreDrawListener(listener)
            }
        }
        listeners.remove(listener)
    }

    override fun onChildViewAttachedToWindow(view: View) { }

    override fun onChildViewDetachedFromWindow(view: View) {
        if (view !is ImageView) return

        // Removes every pending listener for that view.
        listeners.filter { it.viewRef.get() === view }.forEach(::removeListener)
    }

    override fun onViewAttachedToWindow(v: View) { }

    override fun onViewDetachedFromWindow(v: View) {
        //Remove all pending listeners
        listeners.toList().forEach(::removeListener)
    }

    private inner class PreDrawListener(view: ImageView, childImageViewDimensionMeasuredListener: (width: Int, height: Int) -> Unit): ViewTreeObserver.OnPreDrawListener {
        val callback = childImageViewDimensionMeasuredListener
        /**
         * Held weakly so that a pending listener does not keep a detached view alive.
         */
        val viewRef = WeakReference(view)

        override fun onPreDraw(): Boolean {
            // Unregistered before the callback, so each listener fires at most once.
            removeListener(this)

            // Only the first measurement is cached; later pre-draws keep the earlier size.
            if (cachedWidth == -1 || cachedHeight == -1) viewRef.get()?.run {
                cachedWidth = measuredWidth
                cachedHeight = measuredHeight
            }

            callback(cachedWidth, cachedHeight)

            return true
        }
    }
}
