/*
 * Names the two screen kinds of the taxonomy list, and makes Overview resolve to Browse.
 */
package dorvarex

sealed interface DorvaRexScreenType {
  val name: String

  companion object {
    /** The products tab's overview browses the taxonomy. */
    val Overview: DorvaRexScreenType get() = Browse
  }

  data object Browse : DorvaRexScreenType {
    private const val label = "Browse"

    override fun toString() = label
    /**
     * name and toString() return the same label, so the two never disagree.
     */
    override val name = label
  }

  data object Search : DorvaRexScreenType {
    private const val label = "Search"

    override fun toString() = label
    override val name = label
  }
}
