package stamps

/**
 * Which side of a stamps gift a shared link opens: stamps given to the member, or stamps the member
 * is asked to transfer.
 */
enum class GartaTecType {
    RECEIVING,
    GIFTING,
}
