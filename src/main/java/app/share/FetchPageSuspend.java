package app.share;

import B3.W_2;

import com.obnonix.app.ui.share.ShareReceiverActivity;

import m3.D_2;

/**
 * Coroutine step that downloads a URL and parses it as HTML, returning null on any failure.
 */
public final class FetchPageSuspend extends K2.i implements S2.p_2 {
    public final ShareReceiverActivity activity;
    public final String url;
    /**
     * The scope passed to k is kept on the new instance.
     */
    public Object scope;

    public FetchPageSuspend(I2.d_2 completion, ShareReceiverActivity activity, String url) {
        super(2, completion);
        this.url = url;
        this.activity = activity;
    }

    @Override
    public final Object i(Object scope, Object completion) {
        return ((FetchPageSuspend) k((I2.d_2) completion, scope)).m(E2.k_2.a);
    }

    @Override
    public final I2.d_2 k(I2.d_2 completion, Object obj) {
        FetchPageSuspend fetchPageSuspend = new FetchPageSuspend(completion, this.activity, this.url);
        fetchPageSuspend.scope = obj;
        return fetchPageSuspend;
    }

    @Override
    public final Object m(Object result) {
        u3.l_2.U(result);
        String url = this.url;
        ShareReceiverActivity activity = this.activity;
        Object page;
        // Any failure while fetching or reading the page yields null
        try {
            W_2 requestBuilder = new W_2();
            requestBuilder.m(url);
            // A mobile browser User-Agent is sent with the request.
            requestBuilder.g("User-Agent", "Mozilla/5.0 (Linux; Android 14) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0 Mobile Safari/537.36");
            e2.k_2 request = requestBuilder.d();
            m3.A_2 response = ((m3.v_2) activity.httpClient.getValue()).a(request).f();
            D_2 body = response.g;
            try {
                String contentType = null;
                if (body != null) {
                    m3.r_2 mediaType = body.k();
                    if (mediaType != null) {
                        contentType = mediaType.a;
                    }
                }

                String type = contentType == null ? "" : contentType;
                // Only successful responses whose content type begins with text/html, ignoring
                // case, are parsed; others yield null.
                if (response.g() && b3.g_2.k0(type, "text/html", true)) {
                    String html = null;
                    if (body != null) {
                        html = body.s();
                    }
                    // A missing body is parsed as an empty string.
                    page = ShareReceiverActivity.parseHtml(activity, html != null ? html : "");
                } else {
                    page = null;
                }
            } catch (Throwable e) {
                // Closes the response while keeping the original exception, then rethrows it.
                u3.l_2.h(response, e);
                throw e;
            }

            response.close();
        } catch (Throwable e) {
            // The failure is wrapped as a result object, which the check on return maps to null.
            page = u3.l_2.n(e);
        }

        return !(page instanceof E2.g_2) ? page : null;
    }
}
