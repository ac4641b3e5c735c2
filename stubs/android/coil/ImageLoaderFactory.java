// Stands in for coil.ImageLoaderFactory (Coil 2, an Android AAR not usable here): implemented by an Application
// that builds the ImageLoader Coil.imageLoader hands out.
package coil;

public interface ImageLoaderFactory {
    ImageLoader newImageLoader();
}
