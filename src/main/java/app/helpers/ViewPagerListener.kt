/*
 * Adapts three lambdas to a ViewPager listener base class. a forwards to onPageScrolled, d to
 * onPageSelected, and e to onScrollStateChanged, with the last call wrapped in a trace section.
 */
package app.helpers

import androidx.viewpager.widget.ViewPager
import app.tracing.TraceSection
import kotlin.Unit

class ViewPagerListener(
        private val onScrollStateChanged: (state: Int) -> Unit,
        private val onPageScrolled: (position: Int, delta: Float, deltaPixels: Int) -> Unit,
        private val onPageSelected: (position: Int) -> Unit
    ) : ViewPager.n_2() {
        override fun a(
            positionOffset: Float,
            position: Int,
            positionOffsetPixels: Int
        ) {
            // The override receives the offset first, while the lambda takes position first, so
            // the arguments are reordered here.
            onPageScrolled.invoke(position, positionOffset, positionOffsetPixels)
        }

        override fun d(position: Int) {
            onPageSelected(position)
        }

        override fun e(state: Int) {
            TraceSection.begin()
            // finally ends the trace section even if the callback throws, keeping begin and end
            // paired.
            try {
                onScrollStateChanged(state)
            } finally {
                TraceSection.end()
            }
        }
    }
