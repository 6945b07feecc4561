package app.pricing

/**
 * Where the merge-order screen starts its vertical slide-in: one full height below its place.
 */
class SlideInOffset : (Int) -> Int {
    override fun invoke(fullHeight: Int): Int = fullHeight
}
