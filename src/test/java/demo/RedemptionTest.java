/*
 * Runs the redemption flow end to end against a local HTTP server started once per class. The
 * app's requests go over sockets on other threads and their answers are posted back, so results
 * are awaited by polling the main looper.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.List;

import redemption.RedemptionServer;

/** Redemption codes against the stand-in redemption server on this machine. */
public class RedemptionTest extends AppTest {
    private static RedemptionServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RedemptionServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the game is told the redemption's result. */
    private static String redemptionResult() throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 s, running the main looper each time; the last JS
        // line is taken as the result.
        for (int i = 0; i < 200; i++) {
            idle();
            List<String> js = js();
            if (!js.isEmpty()) {
                return js.get(js.size() - 1);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no answer from the redemption server");
    }

    @Test
    public void knownCodeIsInquiredThenConfirmed() throws Exception {
        start();
        JSBridge.jsCallNative_InquireRedeemCode("SURVIVOR");
        String result = redemptionResult();
        // The status leads and the redeemed code's details follow as JSON after the bar.
        assertTrue(result, result.startsWith("nativeCallJs_confirmRedemptionCode('0|{\"code\":\"SURVIVOR\""));
        // The apostrophe arrives escaped as \' so it cannot end the JS string literal.
        assertTrue(result, result.contains("Survivor\\'s pack (wood & stone)"));
        // Inquire and confirm together send JS one result only.
        assertEquals(1, js().size());
    }

    @Test
    public void unknownCodeReachesJsAsTheServersError() throws Exception {
        start();
        JSBridge.jsCallNative_InquireRedeemCode("NO-SUCH-CODE");
        // The server's status and message pass through as 'status|message'.
        assertEquals("nativeCallJs_confirmRedemptionCode('404|兑换码不存在')", redemptionResult());
    }

    @Test
    public void answerSignedForAnotherTokenIsRefused() throws Exception {
        start();
        // a new login is under way when the code is sent: the answer arrives under the new token
        MyApplication.loginNormal();
        JSBridge.jsCallNative_InquireRedeemCode("ISLAND2026");
        assertEquals("nativeCallJs_confirmRedemptionCode('4|签名解析失败')", redemptionResult());
    }
}
