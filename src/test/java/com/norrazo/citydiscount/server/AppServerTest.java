/*
 * Exercises AppServer over HTTP against a BackendServer started fresh for each test. The
 * "settings" preferences point the server, Places and SAK registration URLs at it. Every call gets
 * an Answer, which records the callback's status, message and data. Answer.await then runs the
 * main looper until that callback has arrived. The tests cover a refused login, a refused
 * duplicate registration, login state kept across a new AppServer, SAK registration data sent
 * outside the query string, and the status reported when no server answers.
 */
package com.norrazo.citydiscount.server;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * AppServer against the backend stand-in, started in-process on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public class AppServerTest {

    private BackendServer mServer;
    private Context mContext;

    /** One answer of an AppServer call. */
    private static class Answer implements OnAppRequestFinished {
        /**
         * Set last in the callback, so an Answer seen as done already holds its status, message
         * and data.
         */
        boolean done;
        int status;
        String msg;
        Object data;

        @Override
        public void onAppRequestFinished(int status, String msg, Object data) {
            this.status = status;
            this.msg = msg;
            this.data = data;
            done = true;
        }

        Answer await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            // Polls for up to 10 s, idling the main looper where the callback is delivered and
            // sleeping 20 ms between checks for the HTTP thread.
            while (!done && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            assertTrue("no answer", done);
            return this;
        }
    }

    @Before
    public void setUp() {
        mServer = BackendServer.start(0);
        mContext = RuntimeEnvironment.getApplication();
        String base = "http://localhost:" + mServer.getPort();
        mContext.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("server_url", base)
                .putString("google_poi_url", base + "/maps/api/place/nearbysearch")
                .putString("register_shark_url", base + "/ajax/user")
                .commit();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private Answer login(String username, String password) throws InterruptedException {
        Answer answer = new Answer();
        AppServer.getInstance(mContext).login(username, password, answer);
        return answer.await();
    }

    private Answer register(String username) throws InterruptedException {
        Answer answer = new Answer();
        // The password here is "secret", which is what the duplicate-registration test later logs
        // in with.
        AppServer.getInstance(mContext).register("0400000009", "new@example.com", username, "secret",
                "New", "User", false, "NSW", "Sydney", "2 King St", "2000", answer);
        return answer.await();
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        // Status 0 is the backend's code for a known user with a wrong password; an unknown user
        // gives -1 instead.
        assertEquals(0, login("demo", "wrong").status);
        assertFalse(AppServer.getInstance(mContext).haveLogin());
    }

    @Test
    public void secondRegistrationOfOneNameIsRefused() throws Exception {
        assertEquals(200, register("newcomer").status);
        Answer again = register("newcomer");
        // The refused second attempt must not disturb the first account: its name and "secret"
        // still log in with 200.
        assertNotEquals(200, again.status);
        assertNotNull(again.msg);
        assertEquals(200, login("newcomer", "secret").status);
    }

    @Test
    public void loginStateSurvivesANewAppServer() throws Exception {
        AppServer first = AppServer.getInstance(mContext);
        assertEquals(200, login("demo", "demo123").status);
        // Clearing the static mInstance makes getInstance build a new object. The login seen on it
        // can then only come from state that outlives the first AppServer.
        Field instance = AppServer.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);

        AppServer fresh = AppServer.getInstance(mContext);
        assertNotSame(first, fresh);
        assertTrue(fresh.haveLogin());
        assertEquals("demo", fresh.getUser().getUsername());
        assertNotNull(fresh.getUser().getLogin_key());
    }

    @Test
    public void sakRegistrationSendsItsPasswordsInTheBodyNotTheAddress() throws Exception {
        final String[] query = {"none"};
        // Port 0 lets the JDK pick a free port, which getAddress().getPort() reports for the URL
        // below.
        HttpServer sak = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        sak.createContext("/", ex -> {
            // getRawQuery gives null when the request has no query part, and String.valueOf turns
            // that into "null". The starting "none" tells apart a handler that never ran.
            query[0] = String.valueOf(ex.getRequestURI().getRawQuery());
            byte[] body = "{\"code\":200,\"message\":\"ok\"}".getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        sak.start();
        // Overrides setUp's register_shark_url for this test only, so the request reaches the
        // local HttpServer instead of the backend.
        mContext.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("register_shark_url", "http://127.0.0.1:" + sak.getAddress().getPort()).commit();
        Answer answer = new Answer();
        AppServer.getInstance(mContext).registerShark("newcomer", "secret", "2468", "0400000009", null, answer);
        answer.await();
        sak.stop(0);
        assertEquals(200, answer.status);
        assertEquals("null", query[0]);
    }

    @Test
    public void callWithoutTheServerReportsTheFailure() throws Exception {
        // The server is stopped before the call, so the request cannot connect; AppServer reports
        // this with status -999, no data and a message.
        mServer.stop();
        Answer answer = new Answer();
        AppServer.getInstance(mContext).getIndex(answer);
        answer.await();
        assertEquals(-999, answer.status);
        assertNull(answer.data);
        assertNotNull(answer.msg);
    }
}
