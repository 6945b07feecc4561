package network.client

import EQ.Q_2
import EQ.l_2

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import java.lang.annotation.Annotation
import java.lang.reflect.Type

/**
 * Converter factory that uses kotlinx serialization for every type.
 */
internal class KotlinxConverterFactory(kotlinxJson: Lj.c_2) : l_2.a_2() {
    private val kotlinxConverter = pe.b_2(
        "application/json".toMediaType(),
        pe.d_2.a_2(kotlinxJson)
    )

    override fun a(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Q_2
    ): l_2<*, RequestBody> {
        return kotlinxConverter.a(type, parameterAnnotations, methodAnnotations, retrofit) as l_2<*, RequestBody>
    }

    override fun b(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Q_2
    ): l_2<ResponseBody, *> {
        return kotlinxConverter.b(type, annotations, retrofit)
    }

    override fun c(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Q_2
    ): l_2<*, String>? {
        return kotlinxConverter.c(type, annotations, retrofit)
    }
}
