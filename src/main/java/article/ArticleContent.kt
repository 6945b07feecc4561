/*
 * Renders an article's fields top to bottom in one full-width column, choosing a renderer for each
 * field's type. Each rendered field gets an impression modifier that reports the field together
 * with the article's document UUID. Link and button clicks pass through small handler objects that
 * add that UUID and analytics title and subtitle before calling the caller's callbacks. Paragraph
 * links carry their own paragraph's analytics strings, while buttons and tables use those of the
 * first field, and only when that field is a paragraph.
 */
package article

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.compose.updates.renderResponsive
import app.buttons2.renderButtonPairAdaptive
import app.ui.bullets.LinkedBulletList
import app.ui.components2.showComponent
import app.util5.impression
import author.ui.AuthorItemContent
import ixnobex.ArticleLaneViewData
import ixnobex.ComponentViewData
import ixnobex.PrimaryButtonViewData
import ixnobex.SecondaryButtonViewData

/**
 * Video, YouTube and cookie consent callbacks reach the media renderer unchanged; the link and
 * button callbacks are wrapped so every event carries viewData.documentUUID.
 */
@Composable
internal fun ArticleContent(
    modifier: Modifier = Modifier,
    viewData: ArticleLaneViewData,
    onArticleLinkClicked: (
        documentUuid: String,
        title: String?,
        subtitle: String?,
        url: String,
    ) -> Unit,
    onButtonClicked: (link: String, isLoggedOut: Boolean) -> Unit,
    onArticlePrimaryButtonClick: (
        documentUuid: String,
        title: String?,
        subtitle: String?,
        data: PrimaryButtonViewData
    ) -> Unit,
    onArticleSecondaryButtonClick: (
        documentUuid: String,
        title: String?,
        subtitle: String?,
        data: SecondaryButtonViewData
    ) -> Unit,
    onPlaySelnoRixVideo: (
        link: String,
        autoplay: String?,
    ) -> Unit,
    onPlayYoutubeClicked: (link: String) -> Unit,
    onCookieConsentClicked: () -> Unit,
    onArticleComponentShown: (
        componentViewData: ComponentViewData,
        documentUuid: String,
    ) -> Unit,
) {
    // Analytics title and subtitle are taken from the first field only when it is a paragraph
    val firstParagraph = viewData.articleFields
        .firstOrNull() as? ComponentViewData.ParagraphViewData

    // Example: fields [Paragraph with titleAnalytics "A", Buttons] give the button handlers title
    // "A"; fields [Buttons, Paragraph] give null, because the first field is not a paragraph.
    val title = firstParagraph?.titleAnalytics
    val subtitle = firstParagraph?.subtitleAnalytics

    Column(modifier = modifier.fillMaxWidth()) {

        // The index given to impression is the field's position in articleFields, which is also
        // its position on screen.
        viewData.articleFields.forEachIndexed { index, it ->
            when (it) {
                is ComponentViewData.ParagraphViewData -> {
                    // Each child modifier is built on the same modifier passed to the Column, with
                    // the impression tracking added on top.
                    val articleParagraphModifier = modifier.impression(index) {
                        onArticleComponentShown(it, viewData.documentUUID)
                    }
                    // The handler is keyed on this paragraph, so each paragraph gets its own
                    // handler with its own analytics strings rather than the first field's.
                    showComponent(
                        articleParagraphModifier,
                        it,
                        remember(onArticleLinkClicked, viewData, it) {
                            ArticleLinkClickHandler(
                                onArticleLinkClicked,
                                viewData,
                                it
                            )
                        }
                    )
                }
                is ComponentViewData.ButtonsViewData -> {
                    val articleButtonsModifier = modifier.impression(index) {
                        onArticleComponentShown(it, viewData.documentUUID)
                    }
                    // onButtonClicked is passed through unchanged. The primary and secondary
                    // handlers are keyed on title and subtitle, so they are rebuilt when the first
                    // field's analytics strings change.
                    renderButtonPairAdaptive(
                        articleButtonsModifier,
                        it,
                        onButtonClicked,
                        remember(onArticlePrimaryButtonClick, viewData, title, subtitle) {
                            ArticlePrimaryButtonHandler(
                                onArticlePrimaryButtonClick,
                                viewData,
                                title,
                                subtitle
                            )
                        },
                        remember(onArticleSecondaryButtonClick, viewData, title, subtitle) {
                            ArticleSecondaryButtonHandler(
                                onArticleSecondaryButtonClick,
                                viewData,
                                title,
                                subtitle
                            )
                        }
                    )
                }
                is ComponentViewData.ArticleLaneMediaCollection -> {
                    val articleMediaViewModifier = modifier.impression(index) {
                        onArticleComponentShown(it, viewData.documentUUID)
                    }
                    // Media fields get no wrapping handler; their playback and consent callbacks
                    // go straight to the caller.
                    renderResponsive(
                        articleMediaViewModifier,
                        it,
                        onPlaySelnoRixVideo,
                        onPlayYoutubeClicked,
                        onCookieConsentClicked
                    )
                }
                is ComponentViewData.QuoteViewData -> {
                    val quoteViewModifier = modifier.impression(index) {
                        onArticleComponentShown(it, viewData.documentUUID)
                    }
                    // Quotes are drawn as an author item and take no click callback.
                    AuthorItemContent.AuthorItem(quoteViewModifier, it)
                }
                is ComponentViewData.TableViewData -> {
                    val listViewModifier = modifier.impression(index) {
                        onArticleComponentShown(it, viewData.documentUUID)
                    }
                    // Table links use the same onArticleLinkClicked as paragraph links, but with
                    // the first paragraph's title and subtitle instead of the table's own.
                    LinkedBulletList(
                        listViewModifier,
                        it,
                        remember(onArticleLinkClicked, viewData, title, subtitle) {
                            ArticleUrlClickHandler(
                                onArticleLinkClicked,
                                viewData,
                                title,
                                subtitle
                            )
                        }
                    )
                }
                // Forms and placeholders are page components, never fields of an article.
                is ixnobex.ZalbeBexFormViewData2, is ixnobex.ZalbeBexPlaceholderViewData -> Unit
            }
        }
    }
}
