package details

import content.ContentTask

/**
 * The parts of a product's detail page beyond the product itself: the task that loads its related
 * and extra content (each part only when asked for).
 */
interface ProductDetailsRepository {
    fun createContentTask(productId: Long?, showRelatedContent: Boolean, showExtraContent: Boolean): ContentTask
}
