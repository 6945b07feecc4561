/*
 * Reflection helpers: a bounds-checked lookup of an enum constant by ordinal, and a class
 * declaration string built by hand on platforms older than API 26.
 */
package app.helpers

import android.os.Build
import java.lang.reflect.Modifier
import kotlin.reflect.KClass

fun <T: Enum<*>> KClass<T>.getEnumConstant(ordinal: Int): T? {
    // Negative or too-large ordinals give null rather than an exception.
    return if (ordinal < 0 || ordinal >= java.enumConstants.size) null else java.enumConstants[ordinal]
}

/**
 * Back ported version of Class.toGenericString
 */
fun <T> Class<T>.getClassDeclaration(): String {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        return toGenericString()
    }

    if (isPrimitive) {
        return toString()
    }
    val sb = StringBuilder()

    // Keeps only modifiers that are legal on a class declaration.
    val modifiers: Int = kotlin.run { this.modifiers and Modifier.classModifiers() }
    if (modifiers != 0) {
        sb.append(Modifier.toString(modifiers)).append(' ')
    }
    if (isAnnotation) {
        sb.append('@')
    }
    when {
        isInterface -> sb.append("interface")
        isEnum -> sb.append("enum")
        else -> sb.append("class")
    }
    sb.append(' ').append(this.name)
    val typeParms = typeParameters
    if (typeParms.isNotEmpty()) {
        sb.append('<')
        var first = true

        typeParms.forEach { typeVariable ->
            if (!first) sb.append(',')
            // On API 28 and above, the type name is used for each type variable; below that,
            // toString is used.
            sb.append(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) typeVariable.typeName else typeVariable.toString())
            first = false
        }

        sb.append('>')
    }
    return sb.toString()
}
