/*
 * Adds nothing to GalleryAdManager except passing 1 to its constructor.
 */
package ads;

/**
 * The image gallery's ad manager: a GalleryAdManager of type 1, injected through the inherited handler.
 */
public class ImageAdManager extends GalleryAdManager {
    public ImageAdManager() {
        super(1);
    }
}
