/*
 * Models image gallery interactions, including a zoom bottom sheet, as UiEvent values. Five data
 * classes carry only an imageNumber, so two events of the same class and number compare equal and
 * hash alike. The close click carries no data and is a singleton. Each toString drops the Event
 * suffix from the class name.
 */
package ui.event

sealed interface GalleryEvent : UiEvent {
    data class ImageClickEvent(val imageNumber: Int) : GalleryEvent {
        override fun toString(): String {
            return "ImageClick(imageNumber=$imageNumber)"
        }
    }

    data class ImageSwipeEvent(val imageNumber: Int) : GalleryEvent {
        override fun toString(): String {
            return "ImageSwipe(imageNumber=$imageNumber)"
        }
    }

    data class ThumbnailClickEvent(val imageNumber: Int) : GalleryEvent {
        override fun toString(): String {
            return "ThumbnailClick(imageNumber=$imageNumber)"
        }
    }

    data class ZoomBottomSheetPageChangeEvent(val imageNumber: Int) : GalleryEvent {
        override fun toString(): String {
            return "ZoomBottomSheetPageChange(imageNumber=$imageNumber)"
        }
    }

    data class ZoomBottomSheetThumbnailClickEvent(val imageNumber: Int) : GalleryEvent {
        override fun toString(): String {
            return "ZoomBottomSheetThumbnailClick(imageNumber=$imageNumber)"
        }
    }

    /**
     * Singleton with a fixed hashCode; its equality is identity, so the constant stays consistent
     * with equals.
     */
    object ZoomBottomSheetCloseClickEvent : GalleryEvent {
        override fun hashCode(): Int {
            return -1281154162
        }

        override fun toString(): String {
            return "ZoomBottomSheetCloseClick"
        }
    }
}
