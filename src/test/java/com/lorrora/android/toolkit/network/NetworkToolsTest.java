/*
 * Exercises the network helpers against a local MockWebServer. A Retrofit built from RetrofitUtils
 * must send the query and parse the JSON reply into CodeDataMsg through an Rx Observable.
 * addHeader must replace a header and drop pairs OkHttp would refuse, and UrlUtils must pull the
 * host out of a URL or give a cached host. ProgressResponseBody must report rising byte counts and
 * end with a done call.
 */
package com.lorrora.android.toolkit.network;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkToolsTest {

    /**
     * The relative path and the query name together decide the request path the first test checks.
     */
    interface IntroApi {
        @GET("intro")
        Observable<CodeDataMsg<Map<String, String>>> intro(@Query("api_token") String token);
    }

    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port on the loopback address; server.url() then
        // builds URLs with that port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void retrofitBuilderParsesJsonIntoAnObservable() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"code\":\"0\",\"message\":\"ok\",\"data\":{\"is_login\":\"1\",\"redirect_url\":\"http://h/r\"}}"));
        // The base URL ends in a slash, so the relative path intro resolves under it to
        // /api/v1/intro.
        IntroApi api = RetrofitUtils.newRetrofitBuilder()
                .baseUrl(server.url("/api/v1/"))
                .client(new OkHttpClient())
                .build()
                .create(IntroApi.class);

        // toBlocking().single() waits for exactly one emitted item and fails on none or more, so
        // the call has completed before the recorded request is checked.
        CodeDataMsg<Map<String, String>> msg = api.intro("t1").toBlocking().single();

        assertEquals("/api/v1/intro?api_token=t1", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertEquals("0", msg.getCode());
        assertEquals("1", msg.getData().get("is_login"));
        assertEquals("http://h/r", msg.getData().get("redirect_url"));
    }

    @Test
    public void addHeaderReplacesAndSkipsWhatOkHttpWouldRefuse() {
        Request.Builder builder = new Request.Builder().url("http://127.0.0.1/").header("api_token", "old");

        // Traced: the existing api_token is replaced rather than added to; the empty value, the
        // empty name and the value holding a line break are skipped; the null builder is ignored
        // without throwing; so one header remains.
        RetrofitUtils.addHeader(builder, "api_token", "new");
        RetrofitUtils.addHeader(builder, "platform", "");
        RetrofitUtils.addHeader(builder, "", "android");
        RetrofitUtils.addHeader(builder, "version", "1.0\n2.0");
        RetrofitUtils.addHeader(null, "version", "1.0");

        Request request = builder.build();
        assertEquals(1, request.headers("api_token").size());
        assertEquals("new", request.header("api_token"));
        assertEquals(1, request.headers().size());
    }

    @Test
    public void hostIsExtractedAndFoldedIntoTheCachedHost() {
        // extractHost drops scheme, port, path and query; resolveHost gives the cached example.com
        // for a host under that domain; empty input gives empty text and text that is no URL gives
        // null.
        assertEquals("api.example.com", UrlUtils.extractHost("https://api.example.com:8443/v1/intro?x=1", null));
        assertEquals("example.com", UrlUtils.resolveHost("https://api.example.com/v1/intro", "example.com"));
        assertEquals("api.example.com", UrlUtils.extractHost("https://api.example.com/v1", "other.com"));
        assertEquals("", UrlUtils.extractHost("", "example.com"));
        assertNull(UrlUtils.extractHost("not a url", "example.com"));
    }

    @Test
    public void progressBodyReportsEveryReadUpToTheTotal() throws Exception {
        // 20000 zero bytes, large enough that several progress calls are expected while the body
        // is read.
        final byte[] apk = new byte[20000];
        server.enqueue(new MockResponse().setBody(new Buffer().write(apk)));
        final List<long[]> calls = new ArrayList<>();
        final ProgressListener listener = new ProgressListener() {
            @Override
            public void onProgress(long bytesRead, long contentLength, boolean done) {
                calls.add(new long[]{bytesRead, contentLength, done ? 1 : 0});
            }
        };
        // The interceptor wraps each response body in ProgressResponseBody, so reading the body
        // drives the listener.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response original = chain.proceed(chain.request());
                return original.newBuilder().body(new ProgressResponseBody(original.body(), listener)).build();
            }
        }).build();

        Response response = client.newCall(new Request.Builder().url(server.url("/app.apk")).build()).execute();
        byte[] body = response.body().bytes();

        assertEquals(apk.length, body.length);
        assertTrue(calls.size() > 1);
        long previous = 0;
        // Every call but the last must carry a non-decreasing byte count, the full content length
        // and done false.
        for (int i = 0; i < calls.size() - 1; i++) {
            assertTrue(calls.get(i)[0] >= previous);
            assertEquals(apk.length, calls.get(i)[1]);
            assertFalse(calls.get(i)[2] == 1);
            previous = calls.get(i)[0];
        }
        // The last call reports all 20000 bytes read, with done true.
        long[] last = calls.get(calls.size() - 1);
        assertEquals(apk.length, last[0]);
        assertEquals(1, last[2]);
    }
}
