/*
 * Draws snackbars in Compose in three ways: a row for one SnackbarData, a host that follows the
 * app's SnackbarHostState, and a host driven by a nullable SnackbarData with a dismiss callback.
 * Both hosts keep a remembered Material SnackbarHostState only as a timer. Inside a LaunchedEffect
 * keyed on the current snackbar, they pass it a mapped duration and run their dismiss step once
 * Material's showSnackbar returns. Material's slot ignores its own data and draws the app's
 * snackbar instead.
 */
@file:JvmName("SnackbarHostKt")

package app.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost as MaterialSnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import app.design.utils.resources
import app.ui.theme3.ThemeLocals

/**
 * A custom Snackbar host.
 */
@Composable
fun SnackbarHost(
    modifier: Modifier = Modifier,
    snackbar: SnackbarData,
    content: @Composable (() -> Unit)? = null,
) {
    // Vertical padding is medium when there is no trailing content and small when there is, for
    // example around an action.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .shadow(ThemeLocals.spacing.current.small)
            .background(colorResource(snackbar.backgroundRes))
            .padding(
                horizontal = ThemeLocals.spacing.current.medium,
                vertical = if (content == null) ThemeLocals.spacing.current.medium else ThemeLocals.spacing.current.small,
            ),
        horizontalArrangement = Arrangement.spacedBy(ThemeLocals.spacing.current.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is optional and decorative, so a null iconRes simply adds no image and none is
        // announced to accessibility.
        snackbar.iconRes?.let { resourceId ->
            Image(
                painter = painterResource(resourceId),
                contentDescription = null,
            )
        }

        // The message is resolved against the current resources and cut with an ellipsis after
        // three lines.
        Text(
            text = snackbar.message.resolve(resources()),
            color = colorResource(2131099720),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = ThemeLocals.typography.current.bodyLarge,
        )

        // The weighted spacer only makes sense with content after it, so it is added only in that
        // case.
        if (content != null) {
            // Pushes the content to the end of the row
            Spacer(modifier = Modifier.weight(1f))
            content()
        }
    }
}

/**
 * Shows the [hostState]'s current snackbar through Material's host, drawn by [snackbar]; when
 * Material's host lets it go after its duration, the snackbar is dismissed from [hostState].
 */
@Composable
fun SnackbarHost(
    hostState: app.settings.SnackbarHostState,
    modifier: Modifier = Modifier,
    snackbar: @Composable (SnackbarData) -> Unit,
) {
    // Remembered so that the same queue survives recomposition.
    val materialHostState = remember { SnackbarHostState() }
    // Reading this Compose state recomposes the host whenever a different snackbar becomes
    // current.
    val current = hostState.currentSnackbar

    MaterialSnackbarHost(materialHostState, modifier = modifier) { _ ->
        current?.let { snackbar(it) }
    }

    // When current changes, the previous effect is cancelled inside showSnackbar, so
    // hostState.dismiss is skipped for the snackbar that was replaced.
    LaunchedEffect(current) {
        current?.let {
            val duration = when (it.duration) {
                DurationType.Indefinite -> SnackbarDuration.Indefinite
                DurationType.Short -> SnackbarDuration.Short
                DurationType.Long -> SnackbarDuration.Long
            }
            // The id serves only as Material's message and is never drawn. The call suspends until
            // the Short or Long time has passed, and Indefinite never times out by itself.
            materialHostState.showSnackbar(it.id, duration = duration)
            // Resumes the showSnackbar call suspended in hostState, which then clears
            // currentSnackbar.
            hostState.dismiss(it)
        }
    }
}

/**
 * A [SnackbarHost] with auto dismiss of the host.
 */
@Composable
fun SnackbarHost(
    modifier: Modifier = Modifier,
    snackbar: SnackbarData?,
    onSnackBarDismissed: () -> Unit,
) {
    val snackbarHostState = remember { SnackbarHostState() }

    MaterialSnackbarHost(
        snackbarHostState,
        modifier = modifier.fillMaxWidth(),
    ) { _ ->
        snackbar?.let {
            // The row is drawn from the captured snackbar, not from Material's data.
            SnackbarHost(snackbar = it)
        }
    }

    // Not showing popups in previews
    if (LocalInspectionMode.current) {
        snackbar?.let {
            // In inspection mode no effect runs, so the row is drawn directly and stays on screen.
            SnackbarHost(snackbar = it)
        }
    } else {
        LaunchedEffect(snackbar) {
            snackbar?.let {
                // This text is only handed to Material's queue; what appears is the row built from
                // the snackbar.
                val message = it.toString()
                val duration = when (it.duration) {
                    DurationType.Indefinite -> SnackbarDuration.Indefinite
                    DurationType.Short -> SnackbarDuration.Short
                    DurationType.Long -> SnackbarDuration.Long
                }
                snackbarHostState.showSnackbar(message, duration = duration)
                // Runs after a Short or Long timeout. A key change cancels the effect first and
                // skips this call.
                onSnackBarDismissed()
            }
        }
    }
}
