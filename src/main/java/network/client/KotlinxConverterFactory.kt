/*
 * Retrofit converter factory that sends every request body, response body and string conversion
 * through one kotlinx serialization factory, whatever the type. It does not choose a converter per
 * type as a hybrid factory would.
 */
package network.client

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import java.lang.reflect.Type

/**
 * Converter factory that uses kotlinx serialization for every type.
 */
internal class KotlinxConverterFactory(kotlinxJson: kotlinx.serialization.json.Json) : Converter.Factory() {
    /**
     * Built once per instance with the application/json media type, which becomes the Content-Type
     * of request bodies.
     */
    private val kotlinxConverter = kotlinxJson.asConverterFactory("application/json".toMediaType())

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        // The cast narrows the delegate's nullable result to this non-null signature, so a null
        // from the delegate makes the cast throw.
        return kotlinxConverter.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit) as Converter<*, RequestBody>
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Returned as is, so a null lets Retrofit ask the next registered factory.
        return kotlinxConverter.responseBodyConverter(type, annotations, retrofit)
    }

    override fun stringConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, String>? {
        // Passed through unchanged, null included.
        return kotlinxConverter.stringConverter(type, annotations, retrofit)
    }
}
