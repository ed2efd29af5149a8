// Stand-in for the billing helper's product model: one hint pack for sale.
package iab.billing.google.play.store.helper.model;

public class HintItem {
    private final String nameKey;
    private final String productId;
    private final String skuType;
    private final float price;
    private final float hintAmount;

    public HintItem(String nameKey, String productId, String skuType, float price, float hintAmount) {
        this.nameKey = nameKey;
        this.productId = productId;
        this.skuType = skuType;
        this.price = price;
        this.hintAmount = hintAmount;
    }

    /** Name of the string resource that holds the pack's name. */
    public String getNameKey() {
        return nameKey;
    }

    public String getProductId() {
        return productId;
    }

    public String getSkuType() {
        return skuType;
    }

    public float getPrice() {
        return price;
    }

    public float getHintAmount() {
        return hintAmount;
    }
}
