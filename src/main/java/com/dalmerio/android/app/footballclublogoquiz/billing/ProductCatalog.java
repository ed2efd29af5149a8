/*
 * Defines the four in-app hint packs and the billing public key as one shared BillingConfig
 * instance. Java runs static initializers in text order: first the four HintItem constants, then
 * the static block that builds allProducts, then the instance whose constructor copies from
 * allProducts. getProductList hands out that instance's own copy of the packs, in the order small,
 * medium, big, extra.
 */
package com.dalmerio.android.app.footballclublogoquiz.billing;

import iab.billing.google.play.store.helper.BillingConfig;
import iab.billing.google.play.store.helper.model.HintItem;

import com.dalmerio.android.app.footballclublogoquiz.QuizApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class ProductCatalog implements BillingConfig {
    private final List<String> productIds;

    public final List<HintItem> getProductList() {
        return productList;
    }

    private final List<HintItem> productList;
    public static final HintItem smallPack = new HintItem("small_pack", "hint_pack_1", "inapp", 0.99F, (float)10);
    public static final HintItem mediumPack = new HintItem("medium_pack", "hint_pack_2", "inapp", 1.99F, (float)22);
    public static final HintItem bigPack = new HintItem("big_pack", "hint_pack_3", "inapp", 4.99F, (float)65);
    public static final HintItem extraPack = new HintItem("extra_pack", "hint_pack_4", "inapp", 9.99F, (float)150);
    /**
     * Assigned in the static block below, before the instance field is initialised.
     */
    private static final List<HintItem> allProducts;

    private ProductCatalog() {
        // Collects getProductId of each pack in catalog order.
        this.productIds = (List)(new ArrayList());
        Iterator iterator = allProducts.iterator();

        while(iterator.hasNext()) {
            HintItem product = (HintItem) iterator.next();
            this.productIds.add(product.getProductId());
        }

        // A separate ArrayList, so it can be modified even though the Arrays.asList source has a
        // fixed size. getProductList returns this same list, not a copy.
        this.productList = new ArrayList(allProducts);
        this.productList.subList(0, 4);

    }

    @Override
    public String getPublicKey() {
        // QuizApplication.isFree() decides which of the two keys this config returns.
        return QuizApplication.isFree()? "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkS68N5bZlEOqPc0NPtYnJhfjaVwxgcCAB07KYvVT5DJtvazmOuPnxwko73WtJG06YCaOLy8i36DIeHc5erXH7MF7n3tPaw4CPGaa3LKb+54dUtVQRKDZxIsWk0KtRZcVb40B3Ju+TfPP4aLS1ESMRkKlxlmK7rb5gUOPCGgcJnrBzRAWqQC7jOCelERYbVDPlknIHV8K6J3sY0h6aO+avAY2kOZQFEkD+pJYPXBpy+4OlxrpZwGYlEnmbTQe8UBcyDpRP4YBJ7i2uAE9vGpxmEf5Kam/JcRfqed5bt/LukMTYoeNx23gIJsFXNRhhfpTIJumxNpQgi03e0a6OEWUhQIDAQAB": "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAlczrCYAtA9EU90MIUP3jnzvr8m8L1hE7wYLIf0ZWBNySymv/7+VEshg3IO444xsN5BJSn91yxmAj3DbyK+CxhJtBlomJ9XR37dQjriMrAix25dzpvWZKCNz+CyFTd/sLp/A4Sbhcheg+Eq5AiaFoNSLCCyrAk7GK8uV+TPYupoJ1dCuOhWjqUXkIMJWEUXsE8B5AqCFzkQJvQtSd8Xk/bSarah5NS/7vKR+wH/W+4fP0qYakuY4O31UJVRMMhEqj5ph09F0wOJQOhB4ZzPTEInd64Lqdq5zjDfUxCwQXX9TOHVzVTyNbe+f+7BKqQ7AmkfgSy4su54qXVnyN196ZgQIDAQAB";
    }

    static {
        // The order here sets the order of productIds and productList.
        allProducts = Arrays.<HintItem>asList(smallPack, mediumPack, bigPack, extraPack);
    }

    // created after allProducts so the constructor can read it
    private static final ProductCatalog instance = new ProductCatalog();

    public static ProductCatalog getInstance() {
        return instance;
    }
}
