/*
 * Fetches a JSON document with an HTTP GET in a coroutine on the given scope and reports the body
 * or a failure through callbacks. request stores its job so dismiss can cancel it. scope is
 * lateinit and must be assigned before request or show runs, or accessing it throws. show does no
 * network work and only invokes its success callback.
 */
package app.player.ui

import app.coroutine.DeferredJob
import app.coroutine.Dispatchers
import kotlinx.coroutines.launch
import app.listener.Prompter
import selnorix.logger.FailureLogLambda
import selnorix.logger.SuccessLogLambda
import app.network.HttpMethod
import app.network.HttpRequestBuilder
import app.network.HttpResponse
import app.network.HttpStatement
import app.network.NetworkClient
import app.network.NetworkEngine
import app.network.Url
import app.network.UserAgent
import app.network.bodyAsText
import app.network.takeFrom
import kotlinx.coroutines.CoroutineScope

class JsonFetcher : Prompter {
    internal var job: DeferredJob? = null;

    internal lateinit var scope: CoroutineScope;

    public override fun dismiss() {
        // Cancels the job only while it is running, and clears the field either way, so a second
        // dismiss does nothing.
        if (job != null && job?.isActive == true) {
            job?.cancel();
        }

        job = null;
    }

    public override fun request(jsonUrl: String, onSuccess: Function1<String, Unit>, onFailure: Function1<Boolean, Unit>) {
        job = scope.launch(Dispatchers.Default) {
            try {
                // A new client is built for each request with the SDK user agent, and the finally
                // block closes it even when the call throws.
                var client: NetworkClient = NetworkClient(NetworkEngine.Default) {
                    install(UserAgent, UserAgentInstaller.instance);
                };
                try {
                    var httpMethod: HttpMethod = HttpMethod.Get;
                    var builder: HttpRequestBuilder = HttpRequestBuilder();
                    var url: Url = Url(jsonUrl);
                    builder.url.takeFrom(url);
                    builder.method = httpMethod;
                    var response: HttpResponse = HttpStatement(builder, client).execute();
                    // Only 2xx statuses pass the body on. For example, 204 succeeds with its text,
                    // while 199 or 404 report failure with true.
                    if (response.status.value <= 199) {
                        onFailure.invoke(true);
                    } else if (response.status.value <= 299) {
                        onSuccess.invoke(response.bodyAsText());
                    } else {
                        onFailure.invoke(true);
                    }
                } finally {
                    client.close();
                }
            } catch (e: Exception) {
                onFailure.invoke(true);
            }
        }

    }

    public override fun show(url: String, onSuccess: SuccessLogLambda, onFailure: FailureLogLambda) {
        scope.launch(Dispatchers.Default) {
            if (onSuccess != null) {
                onSuccess.invoke();
            }

        }

    }
}
