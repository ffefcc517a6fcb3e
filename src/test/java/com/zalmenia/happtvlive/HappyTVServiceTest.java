/*
 * Checks how HappyTVService.ServiceCallback sorts the server's answers into onSuccess or onError,
 * using real calls built by HappyTVService.newInstance. The answer helper enqueues one call and
 * turns whichever callback fires into a single string: "ok" plus the result size, or the code plus
 * the message. Each case is then one string comparison.
 */
package com.zalmenia.happtvlive;

import android.content.Context;

import com.zalmenia.happtvlive.model.HappyTVResponse;
import com.zalmenia.happtvlive.model.LoginRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.List;

import retrofit2.Call;

import static org.junit.Assert.assertEquals;

public class HappyTVServiceTest extends AppTest {

    /** ServiceCallback: SUCCESS reaches onSuccess; a server code, an HTTP error and a failed transport reach onError. */
    @Test
    public void serviceCallbackRoutesEachAnswer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String unexpected = app.getString(R.string.alert_server_unexpected_error);
        assertEquals("ok 3", answer(HappyTVService.newInstance().getAllMenu()));
        LoginRequest wrong = new LoginRequest();
        wrong.setEmail("demo@happytv.test");
        wrong.setPassword("wrong");
        assertEquals("1003 帳號或密碼錯誤", answer(HappyTVService.newInstance().login(wrong, "email")));
        assertEquals("500 " + unexpected, answer(HappyTVService.newInstance().getBannerInSpecifyLocation("")));

        // Binding port 0 and closing the socket gives a port that was just free but has no
        // listener. The property is set before the next newInstance call, so that call fails in
        // transport and reports -1 with the unexpected-error text.
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty("happytv.server", "http://127.0.0.1:" + port + "/");
        assertEquals("-1 " + unexpected, answer(HappyTVService.newInstance().getAllMenu()));
    }

    private static String answer(Call<HappyTVResponse> call) {
        // A one-element array lets the anonymous callback store a result the method can read; null
        // means neither callback has fired yet.
        final String[] answer = {null};
        call.enqueue(new HappyTVService.ServiceCallback(RuntimeEnvironment.getApplication(), new HappyTVService.ServiceResponse() {
            @Override
            public void onError(int code, String message) {
                answer[0] = code + " " + message;
            }

            @Override
            public void onSuccess(HappyTVResponse response) {
                answer[0] = "ok " + ((List<?>) response.getResult()).size();
            }
        }));
        // Runs at most 30 settle rounds and stops early once a callback fills the slot; if none
        // fires, null comes back and the caller's assertEquals fails.
        for (int i = 0; i < 30 && answer[0] == null; i++) {
            settle();
        }
        return answer[0];
    }
}
