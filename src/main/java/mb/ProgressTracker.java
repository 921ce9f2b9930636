/*
 * A lazily created process-wide singleton whose list grows through track, duplicates included,
 * until reset empties it.
 */
package mb;

import java.util.ArrayList;
import java.util.List;

import ob.StickerItem;

/**
 * Holds the stickers of the sticker export in progress, for the engine that draws them.
 */
public class ProgressTracker {
    private static ProgressTracker instance;
    private final List<StickerItem> items = new ArrayList<>();

    /**
     * Synchronized, so two first calls made at once still create a single instance.
     */
    public static synchronized ProgressTracker getInstance() {
        if (instance == null) {
            instance = new ProgressTracker();
        }
        return instance;
    }

    public void track(StickerItem item) {
        items.add(item);
    }

    public void reset() {
        items.clear();
    }
}
