/*
 * Provides two composables built from string and drawable resources, one showing an error banner
 * and one an empty-state view. It also provides a pointer loop that hands events to a callback
 * while a gesture is in progress. trackEvent builds an event labelled with a tag and returns that
 * tag. The event goes to the chosen session when there is a non-zero parent id; otherwise it goes
 * into a per-thread list. trackEvent returns null without recording anything when either of its
 * two checks fails.
 */
@file:JvmName("LoggingUtilsKt")

package app.logging

import L7.a_2
import L7.b_2
import L7.i_2
import L7.l_2
import L7.n_2
import L7.o_2
import L7.s_2
import L7.t_2
import L7.w_2
import L7.y_2
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.eldevex.albertheijn.R
import app.banner2.showBanner
import metrics.MetricsRepository
import app.ui.components.emptyView
import java.util.NoSuchElementException
import java.util.Vector

@Composable
fun ErrorView() {
    // The click handler is empty, so tapping the banner does nothing.
    showBanner(
        bannerText = stringResource(
            R.string.open_failed_error
        ),
        iconRes = R.drawable.ic_banner_icon_check_1,
        onBannerClick = {}
    )
}

@Composable
fun EmptyStateView() {
    emptyView(
        icon = {
            Image(painter = painterResource(R.drawable.iconbutton), contentDescription = null)
        },
        title = stringResource(
            R.string.couponbook_header_empty_title
        ),
        description = stringResource(
            R.string.couponbook_header_empty_description
        )
    )
}

// Passes pointer events to onEvent until one is consumed or no pointer is pressed any more
suspend fun AwaitPointerEventScope.observePointerEvents(onEvent: (PointerEvent) -> Unit) {

    // The first event is awaited before the loop, so the loop always starts with an event in hand.
    var event = awaitPointerEvent(PointerEventPass.Main)

    while (true) {

        // The check runs before onEvent, so a consumed event is never passed to the callback.
        val consumed = event.changes.any { change ->
            change.isConsumed
        }

        if (consumed) {

            break
        }

        onEvent(event)


        val pressed = event.changes.any { change ->
            change.pressed
        }

        // While at least one pointer is down, the loop waits for the next event. The release event
        // itself is still delivered before the loop ends.
        if (pressed) {

            event = awaitPointerEvent(PointerEventPass.Main)
        } else {

            break
        }
    }
}

/**
 * Reading this before it is assigned throws UninitializedPropertyAccessException.
 */
lateinit var sharedTracker: MetricsRepository

fun trackEvent(): y_2? {

    // When this flag is off, the function returns at once and nothing is recorded.
    if (!i_2.k.j.get()) {

        return null
    }

    a_2.a()

    var session: n_2? = null
    // lastElement throws on an empty vector; the catch leaves session null so the fallback below
    // is used.
    try {
        session = (a_2.b.get() as Vector<*>).lastElement() as n_2
    } catch (e: NoSuchElementException) {
    }

    if (session == null) {
        session = o_2.K
    }

    var parentId: Long
    var settings: R7.a_2?
    var tag: y_2?
    var sessionIndex: Int
    if (session != null) {
        parentId = session.m
        settings = session.h
        sessionIndex = session.i
        tag = session.n()
    } else {
        settings = null
        tag = null
        parentId = 0L
        sessionIndex = 0
    }

    // Without a tag, a fresh one is built and parentId is reset to 0, which sends the event down
    // the per-thread branch below.
    if (tag == null) {
        settings = R7.a_2.b(w_2.b.a(), false)
        sessionIndex = b_2.m.c
        tag = y_2(0L, sessionIndex, settings)
        parentId = 0L
    }

    // The function returns null when the settings do not accept WEB_REQUEST.
    if (!settings!!.i.a(s_2.WEB_REQUEST)) {
        return null
    }

    val event = l_2(tag.toString(), 100, s_2.PLACEHOLDER, parentId, settings, sessionIndex, true)

    // A parentId of 0 means there is no session to attach to. In that case, unless the config is
    // SAAS, the event is added to a list keyed by the current thread id, and the list is created
    // on first use.
    if (parentId == 0L) {

        val config = b_2.m.g

        if (config == null || config.d != O7.a_2.SAAS) {

            val eventsByThread = n_2.v

            var events = eventsByThread[Thread.currentThread().id]

            if (events == null) {
                events = Vector()
                eventsByThread[Thread.currentThread().id] = events
            }

            events.add(event)
        }
    } else {

        session!!.k(event)
    }

    if (t_2.a) {
        Y7.e_2.h(
            i_2.a,
            String.format(
                "Added an event %s id=%d pid=%d",
                event.k,
                event.m,
                event.d
            )
        )
    }

    // The returned tag is the same one whose string labels the event.
    return tag
}
