// Stand-in for the billing helper's configuration: the app's licence key.
package iab.billing.google.play.store.helper;

public interface BillingConfig {
    String getPublicKey();
}
