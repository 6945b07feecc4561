package clicks

/** The click listener that lets one click through per half second. */
typealias ThrottledClickListener = app.ui.click.ThrottledClickListener
