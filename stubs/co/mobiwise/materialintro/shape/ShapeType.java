// Stand-in for the intro overlay library: the shape of the spot cut around the target.
package co.mobiwise.materialintro.shape;

public enum ShapeType {
    RECTANGLE
}
