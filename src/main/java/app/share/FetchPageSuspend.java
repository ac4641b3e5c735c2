/*
 * Downloads a shared web page in a coroutine and, when it is HTML, turns it into a parsed result.
 * It builds a request with a fixed mobile browser User-Agent and runs it synchronously on the
 * activity's HTTP client. The body text goes to ShareReceiverActivity.parseHtml, and every other
 * outcome returns null.
 */
package app.share;

import com.obnonix.app.ui.share.ShareReceiverActivity;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class FetchPageSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ShareReceiverActivity activity;
    public final String url;
    /**
     * The scope passed to create is kept on the new instance.
     */
    public Object scope;

    public FetchPageSuspend(Continuation completion, ShareReceiverActivity activity, String url) {
        super(2, completion);
        this.url = url;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FetchPageSuspend) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        FetchPageSuspend fetchPageSuspend = new FetchPageSuspend(completion, this.activity, this.url);
        fetchPageSuspend.scope = obj;
        return fetchPageSuspend;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String url = this.url;
        ShareReceiverActivity activity = this.activity;
        Object page;
        // Any failure while fetching or reading the page yields null
        try {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            // The header value is fixed, so every fetch identifies as the same mobile browser.
            requestBuilder.header("User-Agent", "Mozilla/5.0 (Linux; Android 14) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0 Mobile Safari/537.36");
            Request request = requestBuilder.build();
            // execute is OkHttp's blocking call, so this body holds its thread until the response
            // arrives or an exception is thrown.
            Response response = activity.httpClient.getValue().newCall(request).execute();
            ResponseBody body = response.body();
            try {
                String contentType = null;
                if (body != null) {
                    MediaType mediaType = body.contentType();
                    if (mediaType != null) {
                        contentType = mediaType.toString();
                    }
                }

                // A missing body or a missing Content-Type becomes "", which then fails the
                // text/html test.
                String type = contentType == null ? "" : contentType;
                // Both a successful status and an HTML type are required; the match ignores case
                // and allows parameters, so "Text/HTML; charset=utf-8" passes while
                // "application/json" gives null.
                if (response.isSuccessful() && StringsKt.startsWith(type, "text/html", true)) {
                    String html = null;
                    if (body != null) {
                        html = body.string();
                    }
                    // A null body string becomes "", so parseHtml receives text in every case.
                    page = ShareReceiverActivity.parseHtml(activity, html != null ? html : "");
                } else {
                    page = null;
                }
            } catch (Throwable e) {
                // On failure the response is closed while e stays the primary exception, and e
                // then reaches the outer catch.
                CloseableKt.closeFinally(response, e);
                throw e;
            }

            response.close();
        } catch (Throwable e) {
            // Wrapping the exception as a Result failure lets the single return below tell a
            // thrown error apart from a parsed page.
            page = ResultKt.createFailure(e);
        }

        return !(page instanceof Result.Failure) ? page : null;
    }
}
