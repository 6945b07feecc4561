package analytics5

/**
 * The element is described with the action the user performed, which component was interacted with,
 * the title and subtype of the component, and the context in which the component was located.
 */
data class Component(
        val action: String,
        val type: String,
        val title: String,
        val subType: String?,
        val subTitle: String?,
        val innerText: String?,
        val targetUrl: String?,
        val section: String?,
        val additional: String?
) {
    /**
     * Null fields print as 'null' inside quotes, the same as the literal string.
     */
    override fun toString(): String {
        return "Component(action='$action',type='$type',title='$title',subType='$subType',subTitle='$subTitle'," +
                "innerText='$innerText',targetUrl='$targetUrl',section='$section',additional='$additional')"
    }
}
