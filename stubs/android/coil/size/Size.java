// Stands in for coil.size.Size (Coil 2, an Android AAR not usable here): the size a Transformation is given.
package coil.size;

/**
 * Unlike Coil's data class, no equals or hashCode.
 */
public final class Size {
    private final Dimension width;
    private final Dimension height;

    public Size(Dimension width, Dimension height) {
        this.width = width;
        this.height = height;
    }

    public Dimension getWidth() {
        return width;
    }

    public Dimension getHeight() {
        return height;
    }
}
