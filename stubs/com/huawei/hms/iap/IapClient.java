// Plain billing stand-in for Huawei's in-app purchase SDK (not rebuilt). It answers unpaid: the
// catalogue and the owned purchases are empty until a test's own call adds to them, and the payment
// screen's answer is read from its result Intent, which is cancelled unless it says otherwise.
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IapClient {
    public static final String ACTION_PAY = "com.huawei.hms.iap.PAY";
    public static final String EXTRA_PRODUCT_ID = "productId";
    public static final String EXTRA_DEVELOPER_PAYLOAD = "developerPayload";

    public interface PriceType {
        int IN_APP_CONSUMABLE = 0;
    }

    /**
     * Static, so every client that Iap.getIapClient hands out sees the same products and
     * purchases, where the SDK asks the IAP server.
     */
    private static final Map<String, Long> catalogue = new LinkedHashMap<>();
    private static final List<String> ownedData = new ArrayList<>();
    private static final List<String> ownedSignatures = new ArrayList<>();

    public static void addProduct(String productId, long microsPrice) {
        catalogue.put(productId, microsPrice);
    }

    public static void addOwnedPurchase(String inAppPurchaseData, String signature) {
        ownedData.add(inAppPurchaseData);
        ownedSignatures.add(signature);
    }

    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        List<ProductInfo> products = new ArrayList<>();
        for (String productId : req.getProductIds()) {
            if (catalogue.containsKey(productId)) {
                products.add(new ProductInfo(productId, catalogue.get(productId)));
            }
        }
        return Task.fromResult(new ProductInfoResult(products));
    }

    public Task<IsEnvReadyResult> isEnvReady() {
        return Task.fromResult(new IsEnvReadyResult());
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        Intent payment = new Intent(ACTION_PAY)
                .putExtra(EXTRA_PRODUCT_ID, req.getProductId())
                .putExtra(EXTRA_DEVELOPER_PAYLOAD, req.getDeveloperPayload());
        return Task.fromResult(new PurchaseIntentResult(new Status(0, payment)));
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(data);
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        return Task.fromResult(new OwnedPurchasesResult(new ArrayList<>(ownedData), new ArrayList<>(ownedSignatures)));
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        for (int i = 0; i < ownedData.size(); i++) {
            try {
                if (new InAppPurchaseData(ownedData.get(i)).getPurchaseToken().equals(req.getPurchaseToken())) {
                    ownedData.remove(i);
                    ownedSignatures.remove(i);
                    break;
                }
            } catch (JSONException e) {
                // not a purchase that this token names
            }
        }
        return Task.fromResult(new ConsumeOwnedPurchaseResult());
    }
}
