/*
 * Exercises GrAPI's account services against the test server: binding a phone by SMS code, the
 * three bind-state checks, withdrawal through grCash, refusal without a session, and a server
 * whose replies are not JSON. Callbacks push their result onto answers and awaitAnswer takes them
 * oldest first. Each helper therefore issues one request and waits for its single answer before
 * the next request starts. The garbled-server test swaps servers on the same port and puts the
 * usual one back in finally.
 */
package com.solsavio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.solsavio.game.sdk.GRCashParams;
import com.solsavio.game.sdk.GRSDK;
import com.solsavio.mobile.base.GrR;
import com.solsavio.mobile.status.GrBaseInfo;
import com.solsavio.sdk.net.service.SystemService;
import com.solsavio.stub.server.SdkStubServer;
import com.solsavio.testing.SdkTestSupport;
import com.sun.net.httpserver.HttpExchange;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URI;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** Phone binding, bind-state checks, cash, and the error paths they check. */
public class GrAPIAccountServicesTest extends SdkTestSupport {

    /**
     * Thread-safe list, so answers added from another thread are seen by the waiting test.
     */
    private final List<String> answers = new CopyOnWriteArrayList<>();

    private String awaitAnswer() {
        // Waits for an answer and takes the oldest, so each helper consumes exactly the answer to
        // its own request.
        await(() -> !answers.isEmpty());
        return answers.remove(0);
    }

    private String cash(String money) {
        GRCashParams params = new GRCashParams();
        params.setMoney(money);
        // The ext is derived from the amount, e.g. ext-1.5 for 1.5, and is checked against the
        // uploaded request.
        params.setExt("ext-" + money);
        GrAPI.getInstance().grCash(activity, params, code -> answers.add("" + code));
        return awaitAnswer();
    }

    /** Asks the three bind-state checks, one after the other; answers what each was told. */
    private List<String> checkAll() {
        GrAPI api = GrAPI.getInstance();
        // Each check waits for its answer before the next is asked, so the list order is phone,
        // WeChat, QQ whatever the reply timing.
        api.grCheckBindPhone(activity, code -> answers.add("phone " + code));
        String phone = awaitAnswer();
        api.grCheckWechatBind(activity, (code, nick, head) -> answers.add("wx " + code + " " + nick + " " + head));
        String wechat = awaitAnswer();
        api.grCheckQQBind(activity, (code, nick, head) -> answers.add("qq " + code + " " + nick + " " + head));
        return Arrays.asList(phone, wechat, awaitAnswer());
    }

    @Test
    public void bindPhoneWithTheCodeTheServerSent() {
        initAndLogin();
        // An 11-digit number: 139 followed by 8 digits from 10000000 up, e.g. a remainder of 12345
        // gives 13910012345; it varies between runs.
        String phone = "139" + (10000000 + System.nanoTime() % 90000000);
        GrAPI.getInstance().grBindPhone(activity, (code, msg) -> answers.add(code + " " + msg));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(GrR.id.gr_bindingphone_code_btn).performClick();
        // Asking for a code with an empty phone field only shows a toast.
        assertEquals("Please enter a phone number", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(GrR.id.gr_bindingphone_phone_edit)).setText(phone);
        dialog.findViewById(GrR.id.gr_bindingphone_code_btn).performClick();
        await(() -> "code sent".equals(ShadowToast.getTextOfLatestToast()));

        EditText codeEdit = (EditText) dialog.findViewById(GrR.id.gr_bindingphone_code_edit);
        codeEdit.setText("000000");
        dialog.findViewById(GrR.id.gr_bindingphone_phone_Btn).performClick();
        // A wrong code answers 10023 and leaves the dialog open for another try.
        assertEquals("10023 wrong verification code", awaitAnswer());
        assertTrue(dialog.isShowing());

        // The code the server recorded for this phone.
        codeEdit.setText(server.lastCode(phone));
        dialog.findViewById(GrR.id.gr_bindingphone_phone_Btn).performClick();
        assertEquals("10000 phone bound", awaitAnswer());
        assertFalse(dialog.isShowing());

        GrAPI.getInstance().grCheckBindPhone(activity, code -> answers.add("" + code));
        // After binding, the phone check answers 10000.
        assertEquals("10000", awaitAnswer());
    }

    @Test
    public void bindStateChecksTellBoundFromNotBound() {
        initAndLogin();
        // A fresh account answers 10022 to all three checks, with null nickname and head.
        assertEquals("[phone 10022, wx 10022 null null, qq 10022 null null]", checkAll().toString());

        // the server learns of a WeChat and a QQ id bound to this account
        String account = GrAPI.getInstance().grGetAccount(activity);
        String uid = GrAPI.getInstance().grGetUid();
        // Binds through SystemService directly; the callback's answer is awaited and discarded, so
        // the next answer belongs to the next request.
        SystemService.getInstance().bindWechat(activity, "1001", account, uid, "w" + uid, "bind", (flag, reply) -> answers.add("bound"));
        awaitAnswer();
        SystemService.getInstance().bindQQ(activity, "1001", account, uid, "token", "q" + uid, "bind", (flag, reply) -> answers.add("bound"));
        awaitAnswer();
        // Head images are expected under getDomain9o()'s /head/ path, in a subfolder per platform.
        String head = GRSDK.getInstance().getDomain9o() + "/head/";
        // Bound ids answer 10000 with nickname WeChat_ or QQ_ plus the bound id and a .png head
        // named after it; the phone stays unbound at 10022.
        assertEquals("[phone 10022, wx 10000 WeChat_w" + uid + " " + head + "wx/w" + uid + ".png, qq 10000 QQ_q" + uid + " "
                + head + "qq/q" + uid + ".png]", checkAll().toString());
    }

    @Test
    public void cashGoesThroughTheWithdrawalPluginAndTheServerSwitch() {
        initAndLogin();
        assertEquals("10000", cash("1.5"));
        assertTrue(logs("solsavio").contains("tool cash"));
        List<Map<String, String>> sent = server.requests("/api/pay/withdrawal");
        // The latest withdrawal request carries the money, ext and uid of this call.
        assertEquals("1.5", sent.get(sent.size() - 1).get("money"));
        assertEquals("ext-1.5", sent.get(sent.size() - 1).get("ext"));
        assertEquals(GrAPI.getInstance().grGetUid(), sent.get(sent.size() - 1).get("uid"));
        // A zero amount answers 10033.
        assertEquals("10033", cash("0"));

        server.setCashOpen(false);
        // With the server's cash switch off, grCash answers 10032.
        assertEquals("10032", cash("2"));
        assertEquals(sent.size() + 1, server.requests("/api/pay/withdrawal").size());
    }

    @Test
    public void notLoggedInIsRefusedWithAToast() {
        // With no session, every service below must stop at the login check.
        GrBaseInfo.gSessionObj = null;
        GrAPI api = GrAPI.getInstance();
        api.grBindPhone(activity, (code, msg) -> answers.add("bind"));
        api.grCheckBindPhone(activity, code -> answers.add("phone"));
        api.grCheckWechatBind(activity, (code, nick, head) -> answers.add("wx"));
        api.grCheckQQBind(activity, (code, nick, head) -> answers.add("qq"));
        api.grCash(activity, new GRCashParams(), code -> answers.add("cash"));
        // Runs the posted toasts on the main looper before counting them.
        shadowOf(Looper.getMainLooper()).idle();
        // One toast per call, no dialog opened and no callback answered.
        assertEquals(5, ShadowToast.shownToastCount());
        assertEquals("Please log in first", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(answers.isEmpty());
    }

    /** Answers every request with a page that is not JSON. */
    private static class GarbledServer extends SdkStubServer {
        /**
         * Counts requests so the test can check how many reached this server.
         */
        final AtomicInteger hits = new AtomicInteger();

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            hits.incrementAndGet();
            byte[] out = "<html>busy</html>".getBytes();
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        }
    }

    @Test
    public void malformedRepliesAreReportedAsMinus10000() {
        initAndLogin();
        // The garbled server takes over the port of the configured domain, so the SDK's requests
        // reach it unchanged.
        int port = URI.create(GRSDK.getInstance().getDomain()).getPort();
        server.stop();
        GarbledServer garbled = new GarbledServer();
        garbled.listen(port);
        List<String> checks;
        String cash;
        try {
            checks = checkAll();
            cash = cash("1");
        } finally {
            garbled.stop();
            // In finally, so the usual server is back on its port even if a wait fails.
            server.listen(port);
        }
        assertEquals("[phone -10000, wx -10000 null null, qq -10000 null null]", checks.toString());
        assertEquals("-10000", cash);
        // Four requests: one per bind check and one for the cash, each reported as -10000 with
        // null nickname and head.
        assertEquals(4, garbled.hits.get());
    }
}
