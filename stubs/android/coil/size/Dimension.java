// Stands in for coil.size.Dimension (Coil 2, an Android AAR not usable here): one side of a Size in pixels.
package coil.size;

/**
 * Unlike Coil, Pixels accepts zero or negative px and there is no Undefined.
 */
public interface Dimension {
    final class Pixels implements Dimension {
        public final int px;

        public Pixels(int px) {
            this.px = px;
        }
    }
}
