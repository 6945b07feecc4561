package app.util.url

/**
 * A screen path around an id: [prefix], the id, [suffix] (e.g. 42.buildUrl("/digital-savings/", "/spaarzegels") is
 * "/digital-savings/42/spaarzegels"), as the campaign screens report their screen views.
 */
fun Int.buildUrl(prefix: String, suffix: String): String = "$prefix$this$suffix"
