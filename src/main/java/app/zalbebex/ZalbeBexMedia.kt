package app.zalbebex

/**
 * Has no members; the cases used by ZalbeBexRichContentDetailModel are declared elsewhere.
 */
sealed interface ZalbeBexMedia
