/*
 * Glide DataFetcher that downloads one URL with the given OkHttpClient and returns the body as an
 * InputStream. loadData runs the request synchronously and keeps the stream and body in fields.
 * cleanup later closes both of them. Auth headers are added only to URLs that
 * TextFormatUtils.isValidOlaUrl accepts, so other hosts never receive the token.
 */
package com.lorvinor.android.operator.network.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.lorvinor.android.auth.AuthManager;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.android.operator.utils.TextFormatUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpFetcherForGlide implements DataFetcher<InputStream> {

    private final String TAG = DLogger.makeLogTag("OkHttpFetcherForGlide");
    private final OkHttpClient client;
    private final String url;

    private InputStream stream;
    private ResponseBody responseBody;

    public OkHttpFetcherForGlide(OkHttpClient client, String url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public InputStream loadData(Priority priority) throws Exception {
        Request.Builder builder = new Request.Builder()
                .url(url);
        // The auth manager is fetched even for URLs that get no headers.
        AuthManager authManager = NetworkContractImpl.getInstance().getAuthManager();
        if (TextFormatUtils.isValidOlaUrl(OCApplication.getAppContext(), url)) {
            // Each request gets a fresh random UUID as its X-Request-Key.
            builder.addHeader("X-Access-token", authManager.getAuthToken())
                    .addHeader("X-Request-Key", UUID.randomUUID().toString());
        }
        Request request = builder.build();
        DLogger.d(TAG, "Request for Image loading : " + request.method() + " " + request.url());
        final Response response = client.newCall(request).execute();
        // The body is stored before the success check so cleanup can still close it when the
        // IOException below is thrown.
        responseBody = response.body();
        if (!response.isSuccessful()) {
            throw new IOException("Request failed with code: " + response.code());
        }

        long contentLength = responseBody.contentLength();
        // contentLength is -1 when the server gives no length; the wrapper checks the bytes read
        // against any known length.
        stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
        return stream;
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Do not do anything.
        }
        try {
            if (responseBody != null) {
                responseBody.close();
            }
        } catch (Exception ex) {
            // Do nothing.
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public String getId() {
        return url;
    }
}
