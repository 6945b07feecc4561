/*
 * Holds a banner's title, subtitle, action flag and handler, and when invoked with a Composer and
 * change mask, lays them out through bannerItemLayout with no icon.
 */
package app.banner2

class BannerBodyLambda(
    val title: String,
    val subtitle: String?,
    val showAction: Boolean,
    val onAction: () -> Unit
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.Composer
        // Skips only when the mask's low two bits equal 2 and the composer is skipping; for
        // example, 6 and 3 gives 2.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            bannerItemLayout(
                title,
                subtitle,
                null,
                showAction,
                onAction,
                composer,
                0,
                4
            )
        }
        return Unit
    }
}
