/*
 * Loads content documents through a GraphQL client and submits their forms as multipart posts.
 * Both fetches build a ContentZalbeBexOptions in which unset values become Absent rather than an
 * explicit null. submitForm first gets a reCaptcha token and returns RecaptchaError if that
 * throws. It then builds one part per answer and lets ResultHelper shape failures, with
 * RequestErrorMapper for general errors and InvalidFieldsParser for request errors. SubmitError
 * names the three failure kinds a caller must handle.
 */
package zalbebex.data

import android.content.Context
import app.content4.FeedItemMapper
import app.content4.FormRepository
import app.content4.ResultListDataSource
import app.content4.RichContentDataSource
import app.graphql3.ProductDetailsSection as ZalbeBexContentQuery
import app.graphql3.ZalbeBexRichContentDetailQuery
import app.model4.ContentZalbeBexOptions
import app.zalbebex.ZalbeBexFormAnswer
import app.home3.DispatchFunction
import app.util.result.ApiError
import app.util.result.ResultHelper
import result.Result2
import retrofit2.HttpException
import com.apollographql.apollo3.api.Optional
import okhttp3.MultipartBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import recaptcha.ReCaptchaProvider

/**
 * Sent as formClientName with every form submission.
 */
private const val FORM_REFERER = "appie-android-form"

class ZalbeBexRepository(
    private val context: Context,
    private val dataSource: FormRepository,
    private val reCaptchaProvider: ReCaptchaProvider,
) {

    /**
     * Fetches a document with all four options. A null channel or orderId is sent as Absent, while
     * isOrderMode is non-null here and so always Present. useEnumWithUnderscoreStyle is always
     * sent as true.
     */
    suspend fun fetchZalbeBex(
        id: String,
        application: String,
        channel: String?,
        formEnabled: Boolean,
        isOrderMode: Boolean,
        orderId: Int?,
    ) = dataSource.graphQLClient.execute(
        ResultListDataSource(
            ZalbeBexContentQuery(
                documentId = id,
                options = Optional.Present(
                    zalbeBexOptions(
                        application = application,
                        channel = channel,
                        isOrderMode = isOrderMode,
                        orderId = orderId,
                    ),
                ),
                useEnumWithUnderscoreStyle = Optional.Present(true),
            ),
            FeedItemMapper(formEnabled),
            false,
            0,
        ),
    )

    /**
     * Only the application option is set here. The other options stay Absent because
     * zalbeBexOptions defaults them to null.
     */
    suspend fun fetchZalbeBexWithLimit(
        id: String,
        application: String,
        limit: Int,
    ) = dataSource.graphQLClient.execute(
        RichContentDataSource(
            query = ZalbeBexRichContentDetailQuery(
                id,
                Optional.Present(zalbeBexOptions(application)),
            ),
            feedItemMapper = DispatchFunction(limit),
        ),
    )

    suspend fun submitForm(
        submitUrl: String,
        answers: Map<String, ZalbeBexFormAnswer>,
    ): Result2<SubmitError, Unit> {
        // The onFailure lambda returns from submitForm itself, so no form is built or sent when
        // the token cannot be obtained.
        val token = runCatching {
            reCaptchaProvider.getToken()
        }.fold(
            onSuccess = { it },
            onFailure = {
                return Result2.Failure(SubmitError.RecaptchaError(it))
            },
        )

        // A response that is not successful is thrown as HttpException, so it ends up as a failure
        // from ResultHelper instead of passing as success. The call block itself returns Unit.
        return ResultHelper.execute(
            call = {
                val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                    // Map order sets part order. Checkbox and text answers become one text/plain
                    // part each; for example, a checked box named agree sends agree=true. A files
                    // answer adds one part per file under the same field name, so an empty file
                    // list sends nothing for that field. File content is read only when OkHttp
                    // writes each ContentUriRequestBody.
                    answers.forEach { (fieldName, answer) ->
                        when (answer) {
                            is ZalbeBexFormAnswer.ZalbeBexFormCheckboxInput ->
                                addFormDataPart(
                                    name = fieldName,
                                    filename = null,
                                    body = answer.isChecked.toString()
                                        .toRequestBody("text/plain".toMediaTypeOrNull()),
                                )

                            is ZalbeBexFormAnswer.ZalbeBexFormTextInput ->
                                addFormDataPart(
                                    name = fieldName,
                                    filename = null,
                                    body = answer.text
                                        .toRequestBody("text/plain".toMediaTypeOrNull()),
                                )

                            is ZalbeBexFormAnswer.ZalbeBexFiles ->
                                answer.filePaths.forEach { selectedFile ->
                                    addFormDataPart(
                                        name = fieldName,
                                        filename = selectedFile.fileName,
                                        body = ContentUriRequestBody(
                                            contentType = selectedFile.mimeType.toMediaType(),
                                            contentResolver = context.contentResolver,
                                            uri = selectedFile.uri,
                                        ),
                                    )
                                }
                        }
                    }
                }.build()

                dataSource.restApi.submitForm(
                    action = submitUrl,
                    recaptchaToken = token,
                    formClientName = FORM_REFERER,
                    formData = multipartBody,
                ).let { if (!it.isSuccessful) throw HttpException(it) }
            },
            onError = RequestErrorMapper(),
            onRequestError = InvalidFieldsParser(),
        )
    }

    private fun zalbeBexOptions(
        application: String,
        channel: String? = null,
        isOrderMode: Boolean? = null,
        orderId: Int? = null,
    ): ContentZalbeBexOptions = ContentZalbeBexOptions(
        application = application.toOptional(),
        channel = channel.toOptional(),
        isOrderMode = isOrderMode.toOptional(),
        orderId = orderId.toOptional(),
    )

    /**
     * Null becomes Absent, so the field is left out rather than sent as null. Any other value,
     * including false or 0, becomes Present.
     */
    private fun <T> T?.toOptional(): Optional<T> =
        if (this == null) Optional.Absent else Optional.Present(this)

    /**
     * The failures submitForm can return: per-field messages from the server, a token failure
     * carrying its throwable, or any other API error.
     */
    sealed interface SubmitError {
        data class FieldError(val errorMessages: Map<String, String>) : SubmitError
        data class RecaptchaError(val throwable: Throwable) : SubmitError
        data class OtherError(val error: ApiError) : SubmitError
    }
}
