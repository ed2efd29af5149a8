// Stand-in for the intro overlay library: where on the target the focus dot sits.
package co.mobiwise.materialintro.c;

public enum c_2 {
    CENTER
}
