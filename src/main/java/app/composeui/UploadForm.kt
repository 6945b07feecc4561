/*
 * Lays out a form's file upload field and reports its state upward. Whenever the attached files or
 * the upload error change, an effect tells the caller whether the field is valid and passes on the
 * file list with an error flag. The column then shows the optional title, description and media,
 * one row per attached file, the upload button and an optional error message. Remove and upload
 * only call back with the view data, so the file list on screen changes only when new view data
 * arrives.
 */
package app.composeui

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.components.TonalButton
import app.ui.theme3.ThemeLocals
import ixnobex.ZalbeBexFileToUploadViewData
import ixnobex.ZalbeBexFormUploadViewData
import ixnobex.ZalbeBexMarker

/**
 * Upload field of a form: title, description and media, the attached files with a remove action
 * each, the upload button and the field's error message.
 */
@Composable
fun uploadForm(
    modifier: Modifier = Modifier,
    viewData: ZalbeBexFormUploadViewData,
    media: ZalbeBexMarker?,
    onUploadButtonClicked: (ZalbeBexFormUploadViewData) -> Unit,
    onDeleteClicked: (ZalbeBexFormUploadViewData, String) -> Unit,
    errorMessage: Int?,
    onPlaySelnoRixVideo: (url: String, description: String) -> Unit,
    onPlayYoutubeClicked: (videoId: String) -> Unit,
    onCookieConsentClicked: () -> Unit,
    onValidityChange: (Boolean) -> Unit,
    onValueChange: (List<ZalbeBexFileToUploadViewData>, Boolean) -> Unit,
) {
    // The answer follows the attached files; a required field is valid once a file is attached.
    LaunchedEffect(viewData.attachedFiles, viewData.fileUploadError) {
        // For example, a required field with no files reports false, and it reports true once one
        // file is attached. A field that is not required always reports true.
        onValidityChange(!viewData.isRequired || viewData.attachedFiles.isNotEmpty())
        // The second argument is true whenever an upload error is set, whatever files are
        // attached.
        onValueChange(viewData.attachedFiles, viewData.fileUploadError != null)
    }
    Column(
        modifier = modifier.fillMaxWidth(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Scoping the block to the spacings lets contentPadding, titleTopPadding and itemSpacing
        // be called without qualification.
        with(ThemeLocals.spacings.current) {
            val title = viewData.title
            // Null and empty titles both skip the text, so no blank padded line is drawn.
            if (!title.isNullOrEmpty()) {
                Text(
                    text = title,
                    modifier = Modifier.padding(start = contentPadding(), top = titleTopPadding(), end = contentPadding()),
                    color = ThemeLocals.colors.current.textPrimary(),
                    style = ThemeLocals.typography.current.labelSmall(),
                )
            }
            val description = viewData.description
            if (!description.isNullOrEmpty()) {
                Text(
                    text = description,
                    modifier = Modifier.padding(start = contentPadding(), top = itemSpacing(), end = contentPadding()),
                    color = ThemeLocals.colors.current.textPrimary(),
                    style = ThemeLocals.typography.current.headlineLarge(),
                )
            }
            media?.let { renderMedia(it, onPlaySelnoRixVideo, onPlayYoutubeClicked, onCookieConsentClicked) }
            // The remove callback receives the whole view data and the file's name, not the file's
            // position in the list.
            viewData.attachedFiles.forEach { file ->
                fileItem(file.fileName, file.fileDisplaySize, file.fileSize) { onDeleteClicked(viewData, file.fileName) }
            }
            // The button is enabled only while uploading is allowed and more files may still be
            // added. Without a placeholder it shows the default upload prompt.
            TonalButton(
                onClick = { onUploadButtonClicked(viewData) },
                modifier = Modifier.padding(contentPadding()),
                enabled = viewData.uploadEnabled && viewData.canUploadMoreFiles,
                content = {
                    Text(
                        text = viewData.placeholder ?: stringResource(R.string.dialog_message_click_here_to_upload_files),
                        color = ThemeLocals.colors.current.textPrimary(),
                    )
                },
            )
        }
        // The error is a string resource id. Its message is drawn below the spacing-scoped
        // content.
        errorMessage?.let { ErrorMessage(stringResource(it)) }
    }
}

/**
 * One attached file: its name and formatted size, and a remove icon.
 */
@Composable
fun fileItem(title: String, subtitle: String, size: Long, onRemove: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(1f).padding(ThemeLocals.spacings.current.contentPadding()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, color = ThemeLocals.colors.current.textPrimary())
            // An empty formatted size falls back to the raw byte count.
            Text(text = subtitle.ifEmpty { size.toString() }, color = ThemeLocals.colors.current.textSecondary())
        }
        // The remove button shows the close icon with no content description of its own.
        TonalButton(onClick = onRemove, modifier = Modifier) { drawImageRow(R.drawable.ic_set_close) }
    }
}

/**
 * The drawable given by [resId] as an icon in a row.
 */
@Composable
fun drawImageRow(resId: Int) {
    Row { Icon(painter = painterResource(resId), contentDescription = null) }
}
