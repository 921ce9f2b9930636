/*
 * Builds each row as a 64 dp square ImageView cropped to fill, binds the bitmap at its position
 * and sets a click listener that reads the position at tap time; setItems replaces the whole list
 * and refreshes every row.
 */
package gallery;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import util.AspectLayoutUtils;

/**
 * A row of bitmaps; tapping one tells the ThumbnailSelectListener its index.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.Holder> {

    public interface ThumbnailSelectListener {
        void selectThumbnail(int index);
    }

    private final ThumbnailSelectListener listener;
    /**
     * Starts empty, so getItemCount returns 0 before the first setItems.
     */
    private ArrayList<Bitmap> items = new ArrayList<>();

    public ThumbnailAdapter(ThumbnailSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes the caller makes to it
     * show only after another notify call.
     */
    public void setItems(ArrayList<Bitmap> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        int size = AspectLayoutUtils.dpToPx(parent.getContext(), 64);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(items.get(position));
        // The position is read when tapped, not when bound, so a row that moved since binding
        // reports its current index; it is RecyclerView.NO_POSITION while the adapter position is
        // unknown.
        holder.itemView.setOnClickListener(v -> listener.selectThumbnail(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView view) {
            super(view);
        }
    }
}
