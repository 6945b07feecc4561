package network.client

import kotlinx.serialization.Serializable

import java.lang.reflect.Type

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Hybrid converter factory that delegates to either the Gson converter factory (for other types)
 * or the kotlinx converter (for models annotated with [Serializable]).
 */
internal class HybridConverterFactory(
    gson: com.google.gson.Gson,
    kotlinxJson: kotlinx.serialization.json.Json
) : Converter.Factory() {

    /**
     * Gson handles every type not marked with Serializable; the kotlinx factory uses an "application/json"
     * media type.
     */
    private val gsonConverterFactory = GsonConverterFactory.create(gson)
    private val kotlinxConverterFactory = kotlinxJson.asConverterFactory("application/json".toMediaType())

    companion object {
        /**
         * Checks if the class of a type is annotated with [Serializable].
         */
        private fun isKotlinxSerializable(type: Type): Boolean {
            // Relies on type.toString() having the form "class com.example.Foo"; the text after
            // the first space is taken as the class name.
            return try {
                // Get the actual class from the type
                val clazz = Class.forName(type.toString().substringAfter(' '))
                clazz.isAnnotationPresent(Serializable::class.java)
            } catch (e: ClassNotFoundException) {
                // When the class name cannot be resolved, the type is handled by Gson.
                false
            }
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        // The same annotation check picks the converter for request bodies, response bodies and
        // strings, so a type is always read and written by one library.
        return if (isKotlinxSerializable(type)) {
            kotlinxConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit) as Converter<*, RequestBody>
        } else {
            gsonConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit) as Converter<*, RequestBody>
        }
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Kotlinx response converters are returned directly, without the RequestException wrapping
        // that the Gson path gets.
        return if (isKotlinxSerializable(type)) {
            kotlinxConverterFactory.responseBodyConverter(type, annotations, retrofit)
        } else {
            // Wrap the Gson converter so that parse errors become a RequestException
            ResponseBodyConverter(gsonConverterFactory.responseBodyConverter(type, annotations, retrofit) as Converter<ResponseBody, *>)
        }
    }

    override fun stringConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, String>? {
        // May return null, which lets Retrofit try the next converter factory.
        return if (isKotlinxSerializable(type)) {
            kotlinxConverterFactory.stringConverter(type, annotations, retrofit)
        } else {
            gsonConverterFactory.stringConverter(type, annotations, retrofit)
        }
    }
}
