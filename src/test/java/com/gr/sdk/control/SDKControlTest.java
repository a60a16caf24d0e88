/*
 * Checks the attribution reports that SDKControl and SolsavioSDK send, as chosen by the
 * SOLSAVIO_INIT_SDK_TYPE property, by counting the calls logged under the SdkStub tag. Type 1, the
 * shipped one, reports AppLog init, register and resume/pause. Type 2 reports GDTAction activation
 * and a next-day START_APP stay, and type 3 reports TurboAgent activity, a week stay, register and
 * page resume/pause. launch replays an app start after a chosen last-launch time, and midnight and
 * at build times on calendar-day edges, which daysBetween is also checked against directly. Tests
 * that switch type restore type 1 in finally.
 */
package com.gr.sdk.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.gr.sdk.Constant;
import com.solsavio.game.sdk.GRSDK;
import com.solsavio.mobile.GrAPI;
import com.solsavio.testing.SdkTestSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

public class SDKControlTest extends SdkTestSupport {

    private final Application app = RuntimeEnvironment.getApplication();

    /** How often the stand-ins logged exactly this call since the last clear. */
    private static int calls(String call) {
        return Collections.frequency(logs("SdkStub"), call);
    }

    /** Local midnight, days before today. */
    private static long midnight(int daysAgo) {
        // Zeroes the time fields to get today's local midnight, then steps back whole days;
        // Calendar.add rolls over month ends, and midnight(0) - 1 is the last millisecond of
        // yesterday.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return c.getTimeInMillis();
    }

    /** A launch with this attribution type after one recorded at last (0: none yet): the
     *  application start (SDKControl.init for types 1, 2) and the user plug-in init (type 3). */
    private void launch(String type, long last) {
        // Set first, so both starts below run with this type.
        GRSDK.getInstance().developInfo.setProperty("SOLSAVIO_INIT_SDK_TYPE", type);
        // With last 0 the stored last-launch time is left as it stands.
        if (last != 0) {
            SDKControl.setSharePreferences(app, Constant.SOLSAVIO_LAST_TIME, last);
        }
        GrAPI.getInstance().grOnAppCreate(app);
        SolsavioSDK.getInstance().initSDK(GRSDK.getInstance().getSDKParams());
    }

    @Test
    public void touTiaoAsShippedReportsInitRegisterAndLifecycle() {
        GrAPI.getInstance().grOnAppCreate(app);
        assertTrue(logs("SdkStub").contains("AppLog.init aid=100001 channel=lumora uriConfig=0 enablePlay=true autoStart=true did="
                + com.bytedance.applog.AppLog.getDid()));
        String account = initAndLogin().getUsername();
        // Exactly one register event, whose method is a fixed prefix followed by the logged-in
        // account name.
        assertEquals(1, calls("GameReportHelper.onEventRegister method=Lumora游戏-" + account + " success=true"));
        GrAPI.getInstance().grOnResume();
        GrAPI.getInstance().grOnPause();
        // One resume and one pause are logged for the single call of each, naming the Activity
        // class.
        assertEquals(1, calls("AppLog.onResume android.app.Activity"));
        assertEquals(1, calls("AppLog.onPause android.app.Activity"));
    }

    /** Waits with the clock standing still, so SolsavioSDK's own grLogin stays a fast second tap. */
    private void awaitStill(BooleanSupplier condition) {
        // Polls for up to 10 seconds, running only main-looper tasks already due with idle() and
        // sleeping 20 ms between checks, so Robolectric's clock does not move.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void userPluginLoginReportsPurchaseOnlyWhilePayStateIsOn() {
        String purchase = "GameReportHelper.onEventPurchase type=null name=null id=null number=1 channel=null currency=null success=true amount=1";
        server.setLoginType("0");
        GrAPI.getInstance().grInitSDK(activity, game);
        awaitTold("onInitUserPluginResult 33");
        GrAPI.getInstance().grLogin(activity);
        // awaitStill rather than awaitTold, so the looper clock does not advance while the login
        // completes.
        awaitStill(() -> told.contains("onLoginResult true"));
        assertEquals(1, calls(purchase));

        GRSDK.getInstance().developInfo.setProperty("SOLSAVIO_PAY_SDK_STATE", "false");
        // Both logs are cleared so the count below and the awaited login result belong to the
        // second login only; a stale onLoginResult would end the wait at once.
        ShadowLog.clear();
        told.clear();
        // Advances the clock two seconds before logging in again, so this grLogin is not a fast
        // second tap on the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        GrAPI.getInstance().grLogin(activity);
        awaitStill(() -> told.contains("onLoginResult true"));
        assertEquals(0, calls(purchase));
        // Purchase reporting is off, yet the log under the lumora tag still holds this line.
        assertTrue(logs("lumora").contains("pay on : 1"));
    }

    @Test
    public void gdtReportsFirstLaunchAndOneNextDayStayByCalendarDay() {
        GrAPI.getInstance().grInitSDK(activity, game);
        awaitTold("onInitResult 0");
        try {
            launch("2", 0);
            // The first type-2 launch initialises GDTAction and logs ACTIVATE_APP once.
            assertEquals(1, calls("GDTAction.init userActionSetId=1100001 secretKey=gdt_app_secret_key"));
            assertEquals(1, calls("GDTAction.logAction ACTIVATE_APP"));
            // Last launch at today's midnight is the same calendar day, so no stay is reported.
            launch("2", midnight(0));
            // Last launch at the final millisecond of yesterday is one calendar day back; the next
            // launch has the same gap.
            launch("2", midnight(0) - 1);
            launch("2", midnight(0) - 1);
            // All four launches log START_APP, but only one carries length_of_stay 1, and
            // ACTIVATE_APP stays at one.
            assertEquals(1, calls("GDTAction.logAction START_APP {\"length_of_stay\":1,\"claim_type\":4}"));
            assertEquals(4, calls("GDTAction.logAction START_APP"));
            assertEquals(1, calls("GDTAction.logAction ACTIVATE_APP"));
        } finally {
            launch("1", 0); // the shipped type again: SolsavioSDK keeps the type it was initialised with
        }
    }

    @Test
    public void kuaishouReportsWeekStayOnceRegisterAndLifecycle() {
        GrAPI.getInstance().grInitSDK(activity, game);
        awaitTold("onInitResult 0");
        try {
            launch("3", 0);
            assertEquals(1, calls("TurboAgent.init appId=70001 appName=kuaishou_app_name channel=10 debug=false"));
            // One type-3 launch logs onAppActive twice.
            assertEquals(2, calls("TurboAgent.onAppActive"));
            // Six calendar days back is not yet a week stay.
            launch("3", midnight(6));
            assertEquals(0, calls("TurboAgent.onWeekStay"));
            // One millisecond earlier makes seven calendar days; of the two such launches only one
            // reports onWeekStay, and neither reports a next-day stay.
            launch("3", midnight(6) - 1);
            launch("3", midnight(6) - 1);
            assertEquals(1, calls("TurboAgent.onWeekStay"));
            assertEquals(0, calls("TurboAgent.onNextDayStay"));

            GrAPI.getInstance().grLogin(activity);
            awaitTold("onLoginResult true");
            // Login under type 3 reports onRegister once; resume and pause reach TurboAgent as
            // page events for the Activity.
            assertEquals(1, calls("TurboAgent.onRegister"));
            GrAPI.getInstance().grOnResume();
            GrAPI.getInstance().grOnPause();
            assertEquals(1, calls("TurboAgent.onPageResume android.app.Activity"));
            assertEquals(1, calls("TurboAgent.onPagePause android.app.Activity"));
        } finally {
            launch("1", 0);
        }
    }

    @Test
    public void daysBetweenCountsCalendarDaysInTheDefaultTimeZone() {
        // The default zone is process-wide, so it is restored in finally for later tests.
        TimeZone shipped = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
            // Twenty minutes across midnight count as one day and 23 h 40 min within one day count
            // as zero; the week check below spans 167 hours, six whole 24-hour periods, yet counts
            // seven.
            assertEquals(1, SDKControl.daysBetween(at(2024, 3, 10, 23, 50), at(2024, 3, 11, 0, 10)));
            assertEquals(0, SDKControl.daysBetween(at(2024, 3, 11, 0, 10), at(2024, 3, 11, 23, 50)));
            // Across the switch to summer time (31 March) the week has a 23-hour day.
            assertEquals(7, SDKControl.daysBetween(at(2024, 3, 28, 12, 0), at(2024, 4, 4, 12, 0)));
        } finally {
            TimeZone.setDefault(shipped);
        }
    }

    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field, so seconds and milliseconds are 0; Calendar months are
        // 0-based, hence month - 1.
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTimeInMillis();
    }
}
