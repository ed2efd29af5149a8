// Stand-in for the intro overlay library: told when the user taps the overlay away.
package co.mobiwise.materialintro.animation;

public interface MaterialIntroListener {
    void onUserClicked(String usageId);
}
