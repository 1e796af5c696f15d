package com.jalnoria.eber.driver.utils;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list in sections: each section is a header row followed by its item rows. Subclasses tell
 * the sections and their sizes and bind the rows; this class maps adapter positions to them.
 */
public abstract class SectionedAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * View types are negative; locate returns -1 as the index of a section's header.
     */
    public static final int VIEW_TYPE_HEADER = -2;
    public static final int VIEW_TYPE_ITEM = -1;

    public abstract int getSectionCount();

    public abstract int getSectionItemCount(int section);

    public abstract void bindHeader(VH holder, int section);

    /**
     * position is the item's index within its section, absolutePosition its adapter position.
     */
    public abstract void bindItem(VH holder, int section, int position, int absolutePosition);

    @Override
    public int getItemCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            // The 1 is the section's header row, so a section with no items still takes one row.
            count += 1 + getSectionItemCount(section);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        int[] place = locate(position);
        if (place[1] < 0) {
            bindHeader(holder, place[0]);
        } else {
            // place[1] is the index within the section; position stays the adapter position.
            bindItem(holder, place[0], place[1], position);
        }
    }

    /** The section of an adapter position and the index in it, -1 for the section's header. */
    private int[] locate(int position) {
        // Each lookup walks the sections from the first one, so it costs one pass over all
        // sections.
        for (int section = 0; section < getSectionCount(); section++) {
            int size = 1 + getSectionItemCount(section);
            if (position < size) {
                // Row 0 of a section is its header. With section sizes 2 and 3, position 4 is 4 -
                // 3 = 1 into section 1, which is its item 0.
                return new int[]{section, position - 1};
            }
            position -= size;
        }
        // Reached when position is at or past getItemCount().
        throw new IndexOutOfBoundsException("no row at this position");
    }
}
