/*
 * Models a recipe image as either a URL or loaded bytes, each exposing a key. A loaded image's key
 * is a random UUID fixed at construction, so separate loads of identical bytes differ in both key
 * and equality.
 */
package no

import java.util.UUID

sealed class RecipeImage(open val key: String) {
    data class UrlRecipeImage(val url: String) : RecipeImage(url)
    // Each loaded image gets a random id; equality only compares that id
    data class LoadedRecipeImage private constructor(val id: String, val data: ByteArray) : RecipeImage(id) {
        constructor(data: ByteArray) : this(UUID.randomUUID().toString(), data)

        override val key: String
            get() = id

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as LoadedRecipeImage

            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }
    }
}
