/*
 * Drives the purchase flow through the IAP stub. payment starts the payment screen for result on
 * request code 6666, and the answer fed back decides which script the game gets. The tests cover a
 * cancelled screen, a resolved 5555 result leading on to the purchase, a failing return code, and
 * a paid purchase whose signature does not verify. They also cover an owned purchase that must be
 * neither delivered nor consumed.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PurchaseTest extends ActivityTest {
    /**
     * Its developerPayload "0#gems" is what payment("p1", 0, "gems") puts on the screen, and its
     * token t1 is what consumeOwnedPurchase would match.
     */
    private static final String PURCHASE = "{\"orderId\":\"o1\",\"productId\":\"p1\",\"purchaseToken\":\"t1\","
            + "\"purchaseState\":0,\"price\":600,\"developerPayload\":\"0#gems\"}";
    /**
     * Used as a signature that does not verify against PURCHASE, so both the paid path and the
     * owned path must reject it.
     */
    private static final String BAD_SIGNATURE = "c2lnbmF0dXJl";

    @Before
    public void catalogue() {
        // Adds p1 at 6000000 micros, that is 6, to the stub's static catalogue, so
        // obtainProductInfo returns it.
        IapClient.addProduct("p1", 6000000);
    }

    /**
     * Takes the next activity started for result; the assert fails unless it is the 6666 payment
     * request.
     */
    private Intent paymentScreen() {
        InstantAppActivity.payment("p1", 0, "gems");
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(6666, started.requestCode);
        return started.intent;
    }

    /**
     * Each call starts a fresh payment and answers it with RESULT_OK. The return code inside the
     * Intent then decides the outcome.
     */
    private void answer(Intent answer) {
        shadow.receiveResult(paymentScreen(), Activity.RESULT_OK, answer);
    }

    @Test
    public void aCancelledPaymentFails() {
        Intent screen = paymentScreen();
        assertEquals("p1", screen.getStringExtra(IapClient.EXTRA_PRODUCT_ID));
        assertEquals("0#gems", screen.getStringExtra(IapClient.EXTRA_DEVELOPER_PAYLOAD));

        // The empty Intent has no return code, which the stub reads as ORDER_STATE_CANCEL.
        shadow.receiveResult(screen, Activity.RESULT_CANCELED, new Intent());
        assertEquals("cc.platform.paymentFail()", last());
    }

    @Test
    public void theResolvedEnvironmentCheckGoesOnToThePurchase() {
        paymentScreen();
        // A successful result for request 5555 must start the 6666 payment screen again.
        shadow.callOnActivityResult(5555, Activity.RESULT_OK, new Intent());
        assertEquals(6666, shadow.getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void otherCodesFailAndAnUnverifiedPaymentDeliversNothing() {
        // A return code that is neither 0 nor the cancel code must send toPayFail.
        answer(new Intent().putExtra(IapClientHelper.EXTRA_RETURN_CODE, 60003));
        assertEquals("cc.platform.toPayFail()", last());

        answer(new Intent().putExtra(IapClientHelper.EXTRA_RETURN_CODE, 0)
                .putExtra(PurchaseResultInfo.EXTRA_PURCHASE_DATA, PURCHASE)
                .putExtra(PurchaseResultInfo.EXTRA_SIGNATURE, BAD_SIGNATURE));
        // The second answer added no script, so a return code of 0 with a failing signature
        // neither delivers goods nor reports anything.
        assertEquals(Arrays.asList("cc.platform.checkOpenAd()", "cc.platform.toPayFail()"), sent());
    }

    @Test
    public void anUnverifiedOwnedPurchaseIsNeitherGivenNorConsumed() {
        // Goes into the stub's static owned lists, where toPaymentOwned will find it.
        IapClient.addOwnedPurchase(PURCHASE, BAD_SIGNATURE);
        InstantAppActivity.toPaymentOwned();

        assertEquals(Collections.singletonList("cc.platform.checkOpenAd()"), sent());
        // The purchase is still listed, so its token t1 was never consumed.
        assertTrue(Iap.getIapClient(activity).obtainOwnedPurchases(new OwnedPurchasesReq())
                .getResult().getInAppPurchaseDataList().contains(PURCHASE));
    }

    @Test
    public void doCheckRefusesEmptyDataOrSignature() {
        // Both an empty purchase string and a null signature must be rejected before any
        // verification.
        assertFalse(CipherUtil.doCheck("", BAD_SIGNATURE));
        assertFalse(CipherUtil.doCheck(PURCHASE, null));
    }

    /**
     * Throws IndexOutOfBoundsException if nothing was sent, so call it only after a script is
     * expected.
     */
    private static String last() {
        return sent().get(sent().size() - 1);
    }
}
