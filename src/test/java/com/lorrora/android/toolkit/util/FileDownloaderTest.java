/*
 * Checks FileDownloader against a local MockWebServer, with a Recorder callback. A good request
 * calls onStart, creates the target directory and saves the body under the given name. A request
 * missing a part, or whose directory cannot be made, is refused with onError before onStart and
 * sends nothing. A 404 or a dead server ends in a single onError.
 */
package com.lorrora.android.toolkit.util;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileDownloaderTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final MockWebServer server = new MockWebServer();
    private final Recorder recorder = new Recorder();

    /**
     * Records the callbacks so each test can check which ran, with what request or file, and how
     * many errors came.
     */
    static class Recorder implements DownloadCallback {
        DownloadRequest started;
        File saved;
        List<Throwable> errors = new ArrayList<>();

        @Override
        public void onStart(DownloadRequest request) {
            started = request;
        }

        @Override
        public void onSuccess(File file) {
            saved = file;
        }

        @Override
        public void onError(Throwable t) {
            errors.add(t);
        }
    }

    @Before
    public void startServer() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void downloadSavesTheBodyAsFileNameInANewDir() throws Exception {
        server.enqueue(new MockResponse().setBody("patch-content-v2"));
        File dir = new File(temp.getRoot(), "cache/tinkerPatch");
        // The directory does not exist yet; download must create it along with its cache parent.
        DownloadRequest request = new DownloadRequest(server.url("/files/patch_2.apk").toString(), dir, "tinkerPatchSigned7ZipApk.qd");

        // The assertions follow straight after, so the callbacks must have run before download
        // returns.
        FileDownloader.getInstance().download(request, recorder, new OkHttpClient());

        assertTrue(recorder.errors.isEmpty());
        assertSame(request, recorder.started);
        assertEquals(new File(dir, "tinkerPatchSigned7ZipApk.qd"), recorder.saved);
        assertEquals("patch-content-v2", new String(Files.readAllBytes(recorder.saved.toPath()), "UTF-8"));
        assertEquals("/files/patch_2.apk", server.takeRequest(5, TimeUnit.SECONDS).getPath());
    }

    @Test
    public void incompleteRequestsAreRefusedBeforeStarting() throws Exception {
        String url = server.url("/a.apk").toString();
        File dir = temp.getRoot();
        File blocker = temp.newFile("blocker");
        FileDownloader downloader = FileDownloader.getInstance();

        // Five bad requests in turn: none at all, no directory, a directory under a plain file
        // that cannot be created, an empty URL and an empty file name; each must give exactly one
        // error.
        downloader.download(null, recorder, new OkHttpClient());
        downloader.download(new DownloadRequest(url, null, "a.apk"), recorder, new OkHttpClient());
        downloader.download(new DownloadRequest(url, new File(blocker, "sub"), "a.apk"), recorder, new OkHttpClient());
        downloader.download(new DownloadRequest("", dir, "a.apk"), recorder, new OkHttpClient());
        downloader.download(new DownloadRequest(url, dir, ""), recorder, new OkHttpClient());

        assertEquals(5, recorder.errors.size());
        // The third error is the directory one, told apart by its message prefix.
        assertTrue(recorder.errors.get(2).getMessage().startsWith("Can not make dir:"));
        assertNull(recorder.started);
        // None of the refused requests may reach the server.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void notFoundAnswerEndsInError() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));

        FileDownloader.getInstance().download(new DownloadRequest(server.url("/a.apk").toString(), temp.getRoot(), "a.apk"), recorder, new OkHttpClient());

        assertNull(recorder.saved);
        assertEquals(1, recorder.errors.size());
    }

    @Test
    public void unreachableServerEndsInError() throws Exception {
        String url = server.url("/a.apk").toString();
        // Shutting down after taking the URL leaves a port that nothing listens on, so the
        // connection fails.
        server.shutdown();

        FileDownloader.getInstance().download(new DownloadRequest(url, temp.getRoot(), "a.apk"), recorder, new OkHttpClient());

        // onStart still runs, since the request itself is complete; only the network step fails.
        assertNotNull(recorder.started);
        assertNull(recorder.saved);
        assertEquals(1, recorder.errors.size());
    }
}
