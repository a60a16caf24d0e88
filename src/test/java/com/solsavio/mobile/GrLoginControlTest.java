/*
 * Exercises GrLoginControl's account calls against an HTTP server on the port of the SDK's
 * configured domain. The calls covered are registration, password login, password change, phone
 * registration with a code, password reset, quick accounts and logout, along with server-error and
 * timeout failures. Results come back three ways: through the flag-keyed GrRequestCallback into
 * results, as Messages posted to the handler set with setmHandler, and as int codes from the
 * change-password and logout listeners. The helpers wait for each of these while the main looper
 * idles. tearDown resets the static handler, listener and session so that no test leaks them into
 * the next.
 */
package com.solsavio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solsavio.game.sdk.GRSDK;
import com.solsavio.mobile.status.GrBaseInfo;
import com.solsavio.mobile.utils.ImageUtils;
import com.solsavio.sdk.net.GrRequestCallback;
import com.solsavio.sdk.net.model.CommenHttpResult;
import com.solsavio.sdk.net.model.FastRegResult;
import com.solsavio.sdk.net.model.LoginReturn;
import com.solsavio.sdk.net.model.RegisterModel;
import com.solsavio.stub.server.SdkStubServer;
import com.solsavio.testing.SdkTestSupport;
import com.sun.net.httpserver.HttpExchange;

import org.junit.After;
import org.junit.Test;

import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** The account calls of GrLoginControl against the stand-in server, and how failures reach the caller. */
public class GrLoginControlTest extends SdkTestSupport {

    private final GrLoginControl lc = GrLoginControl.getInstance();
    /**
     * Maps each request's flag to its result. result(flag) waits for the key and then removes it,
     * so a flag such as AUTO can be used again.
     */
    private final Map<String, Object> results = new HashMap<>();
    private final GrRequestCallback cb = (flag, result) -> results.put(flag, result);
    /**
     * Copy-on-write lists, because these may be filled from other threads while the test thread
     * polls them.
     */
    private final List<Message> loginMessages = new CopyOnWriteArrayList<>();
    private final List<Integer> codes = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() {
        GrLoginControl.setmHandler(null);
        SolsaVioCallBackListener.mChangePasswordListener = null;
        GrBaseInfo.gSessionObj = null;                       // the SDK's token was never checked here
    }

    @Test
    public void registerLoginChangePasswordBothFormsLoginAgainAndLogout() {
        // The modulo keeps the part after "u" between 0 and 99999999, at most eight digits, while
        // still varying per run.
        String name = "u" + System.nanoTime() % 100000000;
        lc.startRegister(activity, name, "old-pw", "REG", cb);
        assertEquals(1, ((RegisterModel) result("REG")).getRet());

        // Installed only after registering, so only the login thread's messages land here.
        GrLoginControl.setmHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain(msg) keeps a copy, because the looper recycles the original once
                // handleMessage returns.
                loginMessages.add(Message.obtain(msg));
            }
        });
        loginThread(name, "bad-pw");
        assertEquals(-96, awaitLoginMessage().what);       // wrong password
        loginThread(name, "old-pw");
        // With the right password the message has what -95 and a LoginReturn for this name, and
        // the name is stored under solsavio_account.
        Message ok = awaitLoginMessage();
        assertEquals(-95, ok.what);
        assertEquals(name, ((LoginReturn) ok.obj).getUname());
        assertEquals(name, ImageUtils.getStringKeyForValue(activity, "solsavio_account"));

        // Changes old-pw to mid-pw through the callback form.
        lc.startChangePassword(activity, name, "old-pw", "mid-pw", "CHG", cb);
        assertEquals(1, ((CommenHttpResult) result("CHG")).getRet());
        SolsaVioCallBackListener.mChangePasswordListener = (code, info) -> codes.add(code);
        // The thread form reports to mChangePasswordListener. old-pw is already replaced, so this
        // call gives -84 and the next one, with mid-pw, gives -83. Waiting after each call keeps
        // that order fixed.
        lc.startChangePasswordThread(activity, name, "old-pw", "x");
        await(() -> codes.size() == 1);
        lc.startChangePasswordThread(activity, name, "mid-pw", "new-pw");
        await(() -> codes.size() == 2);
        assertEquals(List.of(-84, -83), codes);

        // Only the latest password logs in: old-pw gives -100, while new-pw gives 0 and fills
        // gSessionObj.
        assertEquals(-100, autoLogin(name, "old-pw"));
        assertEquals(0, autoLogin(name, "new-pw"));
        assertEquals(name, GrBaseInfo.gSessionObj.getUname());

        codes.clear();
        // Logout reports -81 to its listener and clears the session.
        GrControlCenter.getInstance().logout(activity, (code, info) -> codes.add(code));
        await(() -> codes.size() == 1);
        assertEquals(-81, (int) codes.get(0));
        assertNull(GrBaseInfo.gSessionObj);
    }

    @Test
    public void phoneRegisterWithCodeThenFindAndResetPassword() {
        // "139" followed by 10000000 plus a remainder below 90000000, which always gives eight
        // more digits and an 11-digit number that differs per run.
        String phone = "139" + (10000000 + System.nanoTime() % 90000000);
        CommenHttpResult sent = lc.getregistervericationcode(activity, phone);
        assertEquals(1, sent.getRet());
        // Reads the code the server last issued for this phone and passes it back with the session
        // id from the send.
        String code = server.lastCode(phone);
        assertEquals(1, lc.startphoneregister(activity, phone, "p1", code, sent.getSessionid(), "").getRet());
        assertEquals(phone, ImageUtils.getStringKeyForValue(activity, "solsavio_account"));

        GrBaseInfo.gSessionObj = null;                       // no code session yet
        // An arbitrary code, checked before any reset code was requested, is answered with -300.
        lc.startPasswordCodeCheck(activity, phone, phone, "123456", "CHECK0", cb);
        assertEquals(-300, ((CommenHttpResult) result("CHECK0")).getRet());
        // The reset runs in order: request a code, check it, then set p2. The phone number serves
        // as both account and phone.
        lc.startFindPasswordCode(activity, phone, phone, "CODE", cb);
        assertEquals(1, ((CommenHttpResult) result("CODE")).getRet());
        String resetCode = server.lastCode(phone);
        lc.startPasswordCodeCheck(activity, phone, phone, resetCode, "CHECK", cb);
        assertEquals(1, ((CommenHttpResult) result("CHECK")).getRet());
        lc.startFindPassword(activity, phone, "p2", "RESET", cb);
        assertEquals(1, ((CommenHttpResult) result("RESET")).getRet());

        // Afterwards only p2 logs in.
        assertEquals(-100, autoLogin(phone, "p1"));
        assertEquals(0, autoLogin(phone, "p2"));
    }

    @Test
    public void quickAccountLogsInAndUploadsInfo() {
        // FastRegResult carries a generated username and password, and these log in directly.
        lc.getRandomAccount(activity, "RND", cb);
        FastRegResult quick = (FastRegResult) result("RND");
        assertEquals(1, quick.getRet());
        assertEquals(0, autoLogin(quick.getU(), quick.getP()));
        assertEquals(quick.getU(), GrControlCenter.getInstance().getAccount(activity));

        // Sets the flag by hand. The wait below passes only once uploadInfo clears it again.
        ImageUtils.setSharePreferences(activity, "solsavio_is_upload", true);
        lc.uploadInfo(activity);
        await(() -> !ImageUtils.getStringKeyForBoolValue(activity, "solsavio_is_upload"));   // the server took it (live session)
    }

    @Test
    public void serverErrorAndTimeoutFailTheLogin() {
        // The port comes from the SDK's domain, so the replacement server answers the SDK's own
        // requests.
        int port = URI.create(GRSDK.getInstance().getDomain()).getPort();
        AtomicBoolean slow = new AtomicBoolean();
        // Answers every request with status 500 and body "down". When slow is set it sleeps first,
        // so the client gives up before the reply.
        SdkStubServer failing = new SdkStubServer() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                if (slow.get()) {
                    try {
                        Thread.sleep(10500);                 // longer than HttpUtility's 10 s
                    } catch (InterruptedException ignored) {
                    }
                }
                byte[] body = "down".getBytes();
                exchange.sendResponseHeaders(500, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        };
        // The default server must stop to free the port. The finally block puts it back for the
        // next test.
        server.stop();
        try {
            failing.listen(port);
            assertEquals(-100, autoLogin("anyone", "pw"));
            // The caller only sees -100. The cause shows in the solsavio log, here the 500 status
            // together with the body.
            assertTrue(logs("solsavio").stream().anyMatch(m -> m.contains("NetworkException: 服务器异常:500|result:down")));
            slow.set(true);
            // A timeout gives the same -100, with a TimeoutException logged instead.
            assertEquals(-100, autoLogin("anyone", "pw"));
            assertTrue(logs("solsavio").stream().anyMatch(m -> m.contains("exception.TimeoutException: request timed out")));
        } finally {
            failing.stop();
            server.listen(port);
        }
    }

    private Object result(String flag) {
        // Waits up to the shared 10 s limit, then removes the entry so the flag is free for the
        // next call.
        await(() -> results.containsKey(flag));
        return results.remove(flag);
    }

    private Message awaitLoginMessage() {
        await(() -> !loginMessages.isEmpty());
        // Takes the oldest message, so messages are checked in the order they arrived.
        return loginMessages.remove(0);
    }

    private void loginThread(String user, String pwd) {
        // Only user and password vary. The device arguments are fixed test values.
        lc.startLoginThread(activity, user, pwd, true, "wifi", "1080x1920", "15", "80", "", "", "", "m", "b", "", "", "", "", "", "", "1.0");
    }

    /** startAutoLogin (blocking, as GrControlCenter runs it) and the code it hands back. */
    private int autoLogin(String user, String pwd) {
        // The same arguments as loginThread plus the flag AUTO. The callback's result is an
        // Integer code, such as 0 or -100.
        lc.startAutoLogin(activity, user, pwd, true, "wifi", "1080x1920", "15", "80", "", "", "", "m", "b", "", "", "", "", "", "", "1.0", "AUTO", cb);
        return (Integer) result("AUTO");
    }
}
