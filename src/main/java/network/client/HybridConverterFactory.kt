package network.client

import EQ.Q_2
import EQ.l_2

import FQ.a_2
import FQ.c_2

import Gj.j_2

import java.lang.annotation.Annotation
import java.lang.reflect.Type

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * Hybrid converter factory that delegates to either the Gson converter factory (for other types)
 * or the kotlinx converter (for models annotated with [j_2]).
 */
internal class HybridConverterFactory(
    gson: com.google.gson.Gson,
    kotlinxJson: Lj.c_2
) : l_2.a_2() {

    /**
     * Gson handles every type not marked with j_2; the kotlinx factory uses an "application/json"
     * media type.
     */
    private val gsonConverterFactory = a_2(gson)
    private val kotlinxConverterFactory = pe.b_2(
        "application/json".toMediaType(),
        pe.d_2.a_2(kotlinxJson)
    )

    companion object {
        /**
         * Checks if the class of a type is annotated with [j_2].
         */
        private fun isKotlinxSerializable(type: Type): Boolean {
            // Relies on type.toString() having the form "class com.example.Foo"; the text after
            // the first space is taken as the class name.
            return try {
                // Get the actual class from the type
                val clazz = Class.forName(type.toString().substringAfter(' '))
                clazz.isAnnotationPresent(j_2::class.java)
            } catch (e: ClassNotFoundException) {
                // When the class name cannot be resolved, the type is handled by Gson.
                false
            }
        }
    }

    override fun a(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Q_2
    ): l_2<*, RequestBody> {
        // The same annotation check picks the converter for request bodies, response bodies and
        // strings, so a type is always read and written by one library.
        return if (isKotlinxSerializable(type)) {
            kotlinxConverterFactory.a(type, parameterAnnotations, methodAnnotations, retrofit) as l_2<*, RequestBody>
        } else {
            gsonConverterFactory.a(type, parameterAnnotations, methodAnnotations, retrofit) as l_2<*, RequestBody>
        }
    }

    override fun b(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Q_2
    ): l_2<ResponseBody, *> {
        // Kotlinx response converters are returned directly, without the RequestException wrapping
        // that the Gson path gets.
        return if (isKotlinxSerializable(type)) {
            kotlinxConverterFactory.b(type, annotations, retrofit)
        } else {
            // Wrap the Gson converter so that parse errors become a RequestException
            ResponseBodyConverter(gsonConverterFactory.b(type, annotations, retrofit) as c_2<*>)
        }
    }

    override fun c(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Q_2
    ): l_2<*, String>? {
        // May return null, which lets Retrofit try the next converter factory.
        return if (isKotlinxSerializable(type)) {
            kotlinxConverterFactory.c(type, annotations, retrofit)
        } else {
            gsonConverterFactory.c(type, annotations, retrofit)
        }
    }
}
