/* Stand-in: Google Play Billing Library (com.android.billingclient:billing, SkuDetails API), which no registry here serves. */
package com.android.billingclient.api;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The store behind the stand-in BillingClient (not a class of the real library).
 *
 * <p>Product details come from a catalog file: the path in the system property
 * {@code billing.catalog}. Its form is
 * {@code {"products": [{"productId", "type" (inapp|subs), "price", "price_amount_micros",
 * "price_currency_code", "title", "subscriptionPeriod", "freeTrialPeriod"}]}}. Without a readable
 * catalog every details query fails with ERROR.
 *
 * <p>It answers unpaid: nothing is owned and every purchase flow ends USER_CANCELED. Nothing here
 * changes that: only test code may (PurchasesTestSupport, among the tests).
 */
public final class StandInPlayStore {
    public static final String CATALOG_PROPERTY = "billing.catalog";

    private static final Map<String, Purchase> owned = new LinkedHashMap<>();
    private static boolean completePurchaseFlows;
    private static int purchaseCount;

    private StandInPlayStore() {
    }

    static synchronized boolean completesPurchaseFlows() {
        return completePurchaseFlows;
    }

    static synchronized Purchase findOwned(String sku) {
        return owned.get(sku);
    }

    static synchronized Purchase buy(String sku) {
        purchaseCount++;
        try {
            JSONObject json = new JSONObject()
                    .put("orderId", "STANDIN." + purchaseCount)
                    .put("productIds", new JSONArray().put(sku))
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", "standin-token-" + purchaseCount)
                    .put("acknowledged", false);
            Purchase purchase = new Purchase(json.toString(), "");
            owned.put(sku, purchase);
            return purchase;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static synchronized boolean acknowledge(String purchaseToken) {
        for (Map.Entry<String, Purchase> entry : owned.entrySet()) {
            if (entry.getValue().getPurchaseToken().equals(purchaseToken)) {
                try {
                    JSONObject json = new JSONObject(entry.getValue().getOriginalJson()).put("acknowledged", true);
                    entry.setValue(new Purchase(json.toString(), ""));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return true;
            }
        }
        return false;
    }

    static synchronized List<Purchase> ownedOfType(Context context, String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : owned.values()) {
            if (skuType.equals(typeOf(context, purchase.getSkus().get(0)))) {
                purchases.add(purchase);
            }
        }
        return purchases;
    }

    static synchronized List<PurchaseHistoryRecord> historyOfType(Context context, String skuType) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        try {
            for (Purchase purchase : ownedOfType(context, skuType)) {
                records.add(new PurchaseHistoryRecord(purchase.getOriginalJson(), ""));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return records;
    }

    /** An owned SKU missing from the catalog is taken as an in-app product. */
    private static String typeOf(Context context, String sku) {
        List<SkuDetails> catalog = readCatalog(context);
        if (catalog != null) {
            for (SkuDetails details : catalog) {
                if (details.getSku().equals(sku)) {
                    return details.getType();
                }
            }
        }
        return BillingClient.SkuType.INAPP;
    }

    /** The catalog's products, or null when there is no readable catalog. */
    static List<SkuDetails> readCatalog(Context context) {
        String path = System.getProperty(CATALOG_PROPERTY);
        if (path == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(new File(path))) {
            byte[] bytes = readAll(in);
            JSONArray products = new JSONObject(new String(bytes, StandardCharsets.UTF_8)).getJSONArray("products");
            List<SkuDetails> result = new ArrayList<>();
            for (int i = 0; i < products.length(); i++) {
                result.add(new SkuDetails(products.getJSONObject(i).toString()));
            }
            return result;
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
