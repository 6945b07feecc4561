/*
 * Bridges a Flutter message channel to a ResponseParser. Attaching registers a handler on the
 * pigeon request channel and detaching clears it. Each request is copied into
 * AHApiClientRequestData and parsed off the main thread. The outcome is written into the reply's
 * response map under "result" or "error" and sent back through its callback. An
 * AHApiClientException reaches the error map unchanged, while other failures are wrapped as
 * Generic.
 */
package nl.ah.ah_api_client

import flutter.plugin.FlutterPlugin
import io.flutter.plugin.common.BasicMessageChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.ah.ah_api_client.ApiMessages.ApiHandler
import nl.ah.ah_api_client.ApiMessages.ApiMessageCodec
import nl.ah.ah_api_client.ApiMessages.HttpRequest
import nl.ah.ah_api_client.ApiMessages.HttpResponse
import nl.ah.apiclient.ResponseParser

class AhApiClientPlugin(val client: ResponseParser) : FlutterPlugin, ApiHandler {
    companion object {
        /**
         * Shared by all plugin instances. Main.immediate starts the coroutine synchronously when
         * already on the main thread, and the work after withContext resumes there, so replies are
         * sent from the main thread.
         */
        private val scope = CoroutineScope(Dispatchers.Main.immediate)
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        BasicMessageChannel(
            binding.binaryMessenger,
            "dev.flutter.pigeon.AhApiClientHostPlugin.request",
            ApiMessageCodec.INSTANCE,
            null,
        ).setMessageHandler(
            app.location.RequestHandler(
                this,
            ),
        )
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Uses the same channel name and codec as on attach, so setting a null handler unregisters
        // it.
        BasicMessageChannel(
            binding.binaryMessenger,
            "dev.flutter.pigeon.AhApiClientHostPlugin.request",
            ApiMessageCodec.INSTANCE,
            null,
        ).setMessageHandler(
            null,
        )
    }

    override fun handle(
        request: HttpRequest,
        result: ApiReplyHandler,
    ) {
        scope.launch {
            try {
                val response =
                    withContext(
                        Dispatchers.IO,
                    ) {
                        // Parsing runs on the IO dispatcher so blocking work stays off the main
                        // thread.
                        client.parse(
                            AHApiClientRequestData(
                                method = request.method,
                                endpoint = request.endpoint,
                                isAuthenticated = request.isAuthenticated,
                                body = request.body,
                                headers = request.headers,
                                currentPage = request.currentPage,
                            ),
                        )
                    }
                val error = response.exceptionOrNull()
                if (error == null) {
                    val data = response.getOrThrow()
                    result.response["result"] =
                        HttpResponse().apply {
                            statusCode = data.statusCode.toLong()
                            // A missing headers or body throws here and is reported as a Generic
                            // error by the catch below.
                            headers = data.headers ?: error("Nonnull field \"headers\" is null.")
                            body = data.body ?: error("Nonnull field \"body\" is null.")
                            statusText = data.statusText
                        }
                } else if (error is AHApiClientException) {
                    // Client errors are passed on as they are; anything else is wrapped as Generic.
                    result.response["error"] = ApiMessages.toErrorMap(error)
                } else {
                    result.response["error"] =
                        ApiMessages.toErrorMap(AHApiClientException.Generic(error.toString()))
                }
                result.callback.reply(result.response)
            } catch (e: Exception) {
                // Catches failures from parsing itself or from building the response, so the
                // caller still receives a reply carrying an error entry.
                result.response["error"] =
                    ApiMessages.toErrorMap(AHApiClientException.Generic(e.toString()))
                result.callback.reply(result.response)
            }
        }
    }
}
