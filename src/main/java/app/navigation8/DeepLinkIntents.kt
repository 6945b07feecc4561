/*
 * Builds view intents for web links and in-app deep links, navigates fragments to URIs, and starts
 * intents through a chooser that keeps this app's own activities out. The intent builders only
 * assemble Intents. navigateToUrl parses a string and passes it to navigateToUri, and both log
 * failures instead of throwing them. startActivityWithChooser uses queryOtherAppIntents to list
 * other packages' handlers. On API 24 and up it excludes its own components through
 * EXTRA_EXCLUDE_COMPONENTS and does nothing when no handler resolves. On older versions it builds
 * the chooser from the other apps' intents alone and may throw ActivityNotFoundException.
 */
package app.navigation8

import timber.log.Timber
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.annotation.VisibleForTesting
import androidx.core.net.toUri
import androidx.fragment.app.Fragment

/**
 * Returns an [Intent] to open the (optionally passed) http(s) [Uri]. Returns `null` if the [Uri] is not http(s)
 */
public fun httpViewIntent(uri: Uri?): Intent? = when {
    // The scheme check is case-sensitive, so an uppercase HTTP scheme gives null here, while
    // isWebIntent lowercases the scheme first.
    uri != null && (uri.scheme == "http" || uri.scheme == "https") ->
        Intent(Intent.ACTION_VIEW, uri).apply {
            // Combining MULTIPLE_TASK with NEW_TASK makes the link open in a new task even when a
            // task for it already exists.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        }
    else -> null
}

/**
 * Returns an [Intent] that opens [path] as a deep link within this app
 */
public fun Context.deepLinkIntent(path: String): Intent = Intent(Intent.ACTION_VIEW).apply {
    // Pinning the package means only this app's activities can resolve the deep link.
    setPackage(packageName)
    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // Stripping the leading slash makes "/orders/1" and "orders/1" give the same URI, with
    // "orders" as its host.
    data = Uri.parse("exampleapp://" + path.removePrefix("/"))
}

/**
 * Returns an [Intent] that opens [uri] within this app
 */
public fun Activity.activityViewIntent(uri: Uri): Intent = Intent(Intent.ACTION_VIEW).apply {
    setPackage(packageName)
    // SINGLE_TOP reuses the activity if it is already on top instead of stacking a copy.
    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    data = uri
}

/**
 * Returns copies of [intent] that target the other apps able to handle it
 */
internal fun queryOtherAppIntents(context: Context, intent: Intent): List<Intent> {
    // MATCH_ALL on M and later returns all matching activities, not just the default-filtered
    // ones.
    val resolveInfos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL)
    } else {
        context.packageManager.queryIntentActivities(intent, 0)
    }
    // Each handler in another package becomes a copy of the intent pinned to that package, so an
    // app with two matching activities yields two copies.
    return resolveInfos.asSequence()
        .filter { it.activityInfo.packageName != context.packageName }
        .map { Intent(intent).setPackage(it.activityInfo.packageName) }
        .toList()
}

@VisibleForTesting
internal fun Intent.isWebIntent(): Boolean =
    data?.let { data -> data.scheme?.lowercase() in listOf("http", "https") } ?: false

public fun Fragment.navigateToUri(url: Uri) {
    try {
        // If the fragment has no activity, nothing is started.
        activity?.let { activity ->
            val intent = activity.activityViewIntent(
                uri = url,
            )

            startActivity(intent)
        }
    } catch (e: ActivityNotFoundException) {
        Timber.e(e, "Failed to navigate to deep link")
    }
}

public fun Fragment.navigateToUrl(url: String) {
    try {
        navigateToUri(url = url.toUri())
    } catch (e: UnsupportedOperationException) {
        Timber.e(e, "Failed to navigate to deep link")
    } catch (e: IllegalArgumentException) {
        Timber.e(e, "Failed to navigate to deep link")
    }
}

/**
 * Starts [intent] through a chooser that leaves out this app's own activities.
 * When this app is the default handler of a web link, the installed browsers are offered instead.
 */
public fun Context.startActivityWithChooser(title: String?, intent: Intent) {
    var targetIntent: Intent? = null
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        val defaultActivity = packageManager.resolveActivity(intent, 0)
        val resolveInfos = packageManager.queryIntentActivities(intent, 0)
        val ownComponents = resolveInfos.asSequence()
            .filter { it.activityInfo.packageName == packageName }
            .map { ComponentName(it.activityInfo.packageName, it.activityInfo.name) }
            .toList()
        if (defaultActivity != null && resolveInfos.isNotEmpty()) {
            val chooser = Intent.createChooser(intent, title)
            // The browser branch is taken when this app is the default and every handler belongs
            // to it. Excluding its own components would then leave the chooser with no choices, so
            // browsers are offered instead.
            val initialIntents = if (
                defaultActivity.activityInfo?.packageName == packageName &&
                intent.isWebIntent() &&
                resolveInfos.size == ownComponents.size
            ) {
                // A generic https link is used to find the installed browsers. Each result then
                // gets the original link's data so it opens that link.
                queryOtherAppIntents(this, Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example")))
                    .map { browserIntent ->
                        browserIntent.data = intent.data
                        browserIntent
                    }
                    .toTypedArray()
            } else {
                queryOtherAppIntents(this, intent).toTypedArray()
            }
            chooser.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, ownComponents.toTypedArray())
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents)
            targetIntent = chooser
        } else {
            Timber.i("No Activity found to handle " + intent.toUri(0))
        }
    } else {
        val defaultActivity = packageManager.resolveActivity(intent, 0)
        var intents = queryOtherAppIntents(this, intent)
        if (defaultActivity?.activityInfo?.packageName == packageName && intents.isEmpty()) {
            if (intent.isWebIntent()) {
                intents = queryOtherAppIntents(this, Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example")))
                    .map { browserIntent ->
                        browserIntent.data = intent.data
                        browserIntent
                    }
            } else {
                Timber.i(
                    "No other Activity found to handle " + intent.toUri(0) +
                        ", because this application is set to handle the intent as default!"
                )
            }
        }
        // Throws when no other app can handle the intent or nothing resolves at all.
        if (intents.isEmpty() || defaultActivity == null) {
            throw ActivityNotFoundException("No Activity found to handle $intent")
        }
        var launchIntent = intent
        // If the default handler is another app, the plain intent is launched. Otherwise, with
        // intents [A, B], the chooser wraps A and offers B as an extra.
        if (intents.none { it.`package` == defaultActivity.activityInfo.packageName }) {
            val remainingIntents = intents.toMutableList()
            val chooser = Intent.createChooser(remainingIntents.removeFirst(), title)
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, remainingIntents.toTypedArray())
            launchIntent = chooser
        }
        targetIntent = launchIntent
    }
    // Stays null on API 24 and up when nothing resolved, so nothing starts.
    if (targetIntent != null) {
        startActivity(targetIntent)
    }
}

/** As [startActivityWithChooser]. */
public fun Context.startChooserActivity(title: String?, intent: Intent): Unit = startActivityWithChooser(title, intent)
