/*
 * Maps a list to a copy whose item at index becomes text trimmed. Every other item is kept
 * unchanged.
 */
package recipebuilder

internal class ReplaceTrimmedItem(private val index: Int,private val text: String) : (List<String>) -> List<String> {
    override fun invoke(p1: List<String>) = p1.mapIndexed { i, _text ->
        if (i == index) text.trim() else _text
    }
}
