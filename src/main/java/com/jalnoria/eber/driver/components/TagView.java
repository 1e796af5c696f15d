/*
 * A horizontal RecyclerView with its own inner adapter. The adapter shows a copy of the strings
 * given to setTags and reports each tap, with its position, to an optional listener.
 */
package com.jalnoria.eber.driver.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gotaxi.drivers.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tappable tags, one for each string of setTags.
 */
public class TagView extends RecyclerView {

    public interface OnTagClickListener {
        void onTagClick(View view, int position);
    }

    /**
     * setTags copies into this list, so later changes to the caller's list don't show until
     * setTags is called again.
     */
    private final List<String> tags = new ArrayList<>();
    private OnTagClickListener onTagClickListener;

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        setAdapter(new TagAdapter());
    }

    public void setTags(List<String> tags) {
        this.tags.clear();
        this.tags.addAll(tags);
        // The tag list is replaced as a whole, so every row is rebound.
        getAdapter().notifyDataSetChanged();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    private class TagAdapter extends Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag, parent, false);
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            final ViewHolder holder = new ViewHolder(view) {
            };
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time. A click is dropped while the row has
                    // NO_POSITION, for example just after setTags, or when no listener is set.
                    if (onTagClickListener != null && holder.getAdapterPosition() != NO_POSITION) {
                        onTagClickListener.onTagClick(view, holder.getAdapterPosition());
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(tags.get(position));
        }

        @Override
        public int getItemCount() {
            // Returns 0 until setTags is first called, so the row starts empty.
            return tags.size();
        }
    }
}
