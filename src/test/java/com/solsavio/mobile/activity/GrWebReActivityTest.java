/*
 * Checks how the payment page GrWebReActivity ends. Its close button, back press, back key and the
 * page's JavaScript close each query the order state once, finish the activity and report the
 * outcome to the game as onPayResult. open inits the SDK and starts the page with pay_url,
 * order_id, bg and an optional referer_url, and the WebView's shadow shows what was loaded. The
 * default server leads to "unpaid" and -61, while PaidServer leads to "paid" and -62, or with
 * rawReply set answers the order-state path with a fixed non-JSON body.
 */
package com.solsavio.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.solsavio.game.sdk.GRSDK;
import com.solsavio.mobile.GrAPI;
import com.solsavio.mobile.base.GrR;
import com.solsavio.stub.server.SdkStubServer;
import com.solsavio.testing.SdkTestSupport;
import com.sun.net.httpserver.HttpExchange;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.net.URI;
import java.util.Collections;

public class GrWebReActivityTest extends SdkTestSupport {

    private static final String ORDER_STATE = "/api/get_order_state.php";

    /** The billing stand-in as a test may make it: every order paid, or a fixed raw reply. */
    private static class PaidServer extends SdkStubServer {
        /**
         * Volatile, because the server's thread reads these while the test thread sets and checks
         * them.
         */
        volatile String rawReply;
        volatile int rawReplies;

        @Override
        protected int orderState(String orderId) {
            // Every order id is answered as paid.
            return 1;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            // Only the order-state path is replaced, and only while rawReply is set. Every other
            // request, init included, goes to the normal handler.
            if (rawReply == null || !ORDER_STATE.equals(exchange.getRequestURI().getPath())) {
                super.handle(exchange);
                return;
            }
            // Counts the raw replies, so the test can show the page asked exactly once.
            rawReplies++;
            byte[] out = rawReply.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        }
    }

    private GrWebReActivity open(String orderId, String bg, String referer) {
        GrAPI.getInstance().grInitSDK(activity, game);
        awaitTold("onInitResult 0");
        Intent intent = new Intent(activity, GrWebReActivity.class).putExtra("pay_url", payUrl(orderId))
                .putExtra("order_id", orderId).putExtra("bg", bg);
        if (referer != null) {
            intent.putExtra("referer_url", referer);
        }
        // setup() creates and resumes the page, which loads pay_url in its WebView.
        return Robolectric.buildActivity(GrWebReActivity.class, intent).setup().get();
    }

    private static String payUrl(String orderId) {
        return GRSDK.getInstance().getDomain() + "/pay/" + orderId;
    }

    private static ShadowWebView web(GrWebReActivity page) {
        return shadowOf((WebView) page.findViewById(GrR.id.gr_web_recharge));
    }

    private int told(String what) {
        // Counts entries instead of checking presence, because each page adds its own onPayResult
        // entry.
        return Collections.frequency(told, what);
    }

    @Test
    public void closeBackAndThePageAskTheOrderStateOnceAndReportUnpaid() {
        GrWebReActivity page = open("o-1", "alipay", "http://127.0.0.1/shop");
        assertEquals(payUrl("o-1"), web(page).getLastLoadedUrl());
        // The referer is sent as a Referer header with the load.
        assertEquals("http://127.0.0.1/shop", web(page).getLastAdditionalHttpHeaders().get("Referer"));
        // Two clicks still give one report and one order-state query, as the counts below show.
        page.findViewById(GrR.id.gr_web_recharge_close).performClick();
        page.findViewById(GrR.id.gr_web_recharge_close).performClick();
        await(() -> told("onPayResult -61") == 1);
        assertTrue(page.isFinishing());
        assertEquals("order o-1 unpaid", ShadowToast.getTextOfLatestToast());
        // The query names the order and game_id 1001.
        assertEquals("o-1", server.requests(ORDER_STATE).get(0).get("order_id"));
        assertEquals("1001", server.requests(ORDER_STATE).get(0).get("game_id"));

        page = open("o-2", "wei", null);
        assertEquals(payUrl("o-2"), web(page).getLastLoadedUrl());
        // Without referer_url, no extra headers are passed at all.
        assertNull(web(page).getLastAdditionalHttpHeaders());
        page.onBackPressed();
        // onBackPressed and then the back key still give just one report for this page.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        await(() -> told("onPayResult -61") == 2);
        assertTrue(page.isFinishing());

        page = open("o-3", "alipay", null);
        ((GrWebReActivity.JavascriptInterfaces) web(page).getJavascriptInterface("imagelistner")).close();
        await(() -> told("onPayResult -61") == 3);
        assertTrue(page.isFinishing());
        // Three pages, each closed twice, made three order-state queries.
        assertEquals(3, server.requests(ORDER_STATE).size());
    }

    @Test
    public void aPaidOrderReportsMinus62AndANonJsonReplyOnlyCloses() {
        int port = URI.create(GRSDK.getInstance().getDomain()).getPort();
        // Stops the default server to free the port for PaidServer.
        server.stop();
        PaidServer paid = new PaidServer();
        paid.listen(port);
        try {
            GrWebReActivity page = open("p-1", "alipay", null);
            page.onBackPressed();
            await(() -> told("onPayResult -62") == 1);
            assertTrue(page.isFinishing());
            assertEquals("order p-1 paid", ShadowToast.getTextOfLatestToast());

            // From here on the order-state reply is HTML.
            paid.rawReply = "<html>busy</html>";
            int toasts = ShadowToast.shownToastCount();
            page = open("p-2", "alipay", null);
            page.onBackPressed();
            await(page::isFinishing);
            // The page asked once, yet there was no new toast and no onPayResult: a reply that
            // cannot be read only finishes the page.
            assertEquals(1, paid.rawReplies);
            assertEquals(toasts, ShadowToast.shownToastCount());
            assertEquals(1, told("onPayResult -62"));
            assertEquals(0, told("onPayResult -61"));
        } finally {
            paid.stop();
            server.listen(port);
        }
    }
}
