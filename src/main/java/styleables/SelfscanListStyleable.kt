package styleables

/**
 * The self-scan list view's empty state attributes, in the order the view reads them: the art
 * (`android:icon`), its background (`android:background`), its visibility (`android:visibility`), the
 * content text (`android:text`) and the header (`android:title`).
 */
object SelfscanListStyleable {
    val attributes = intArrayOf(
        android.R.attr.icon,
        android.R.attr.background,
        android.R.attr.visibility,
        android.R.attr.text,
        android.R.attr.title,
    )
}
