package com.zalmenia.happtvlive;

import android.os.Looper;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.zalmenia.happtvlive.login.LoginManager;
import com.zalmenia.happtvlive.model.LoginRequest;
import com.zalmenia.happtvlive.model.Member;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app: a fresh stub server on a free port for each test, with the
 * app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

    protected HttpServer mServer;

    @Before
    public void startServer() throws Exception {
        mServer = StubServer.start(0);
        System.setProperty("happytv.server", "http://127.0.0.1:" + mServer.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        mServer.stop(0);
    }

    /**
     * Lets the server's replies arrive and runs what they post to the main looper, until quiet: at
     * least ten rounds, and on while an HTTP call is still running (up to five seconds).
     */
    protected static void settle() {
        for (int i = 0; i < 10 || (i < 170 && httpBusy()); i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean httpBusy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("OkHttp http")) return true;
        }
        return false;
    }

    /**
     * Answers requests under that path with that JSON in place of the stub server.
     */
    protected void answer(String path, String json) {
        mServer.createContext(path, exchange -> {
            byte[] reply = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
    }

    /**
     * Logs the catalogue's demo member in on the server and stores it as the app does.
     */
    protected static Member loginDemo() throws Exception {
        LoginRequest request = new LoginRequest();
        request.setEmail("demo@happytv.test");
        request.setPassword("happy1234");
        Object result = HappyTVService.newInstance().login(request, "email").execute().body().getResult();
        Member member = new Gson().fromJson(new Gson().toJson(result), Member.class);
        LoginManager.setMember(RuntimeEnvironment.getApplication(), member);
        return member;
    }
}
