package app.zalbebex

/**
 * Configuration model for an article in flex page config response
 *
 * @property documentUUID Document UUID of the article
 * @property articleFields List of [ArticleField] model element that defines the items to display in the article
 *
 * @see ArticleField
 */
data class ZalbeBexArticleModel(
    val documentUUID: String,
    val articleFields: List<ArticleField>
) : ZalbeBexItem
