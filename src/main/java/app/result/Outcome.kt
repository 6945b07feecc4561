package app.result

/**
 * A BaseResult that exposes a nullable id string to its readers.
 */
interface Outcome : BaseResult {
    val id: String?
}
