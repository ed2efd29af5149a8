// Stand-in for the intro overlay library: how much of the target the spot uncovers.
package co.mobiwise.materialintro.c;

public enum b_2 {
    ALL
}
