/*
 * Renders earnings grouped into sections, where each inner list is one section. SectionedAdapter
 * asks this class for counts and sends header and item binds by view type. A section's header
 * takes its title from the first entry of that section. Each item row shows one entry's title and
 * price.
 */
package com.jalnoria.eber.driver.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.components.MyTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.EarningData;
import com.jalnoria.eber.driver.utils.SectionedAdapter;
import com.gotaxi.drivers.R;

import java.util.ArrayList;

public class EarningSectionAdapter
        extends SectionedAdapter<RecyclerView.ViewHolder> {

	private ArrayList<ArrayList<EarningData>> sections;

	public EarningSectionAdapter(ArrayList<ArrayList<EarningData>> sections) {
		this.sections = sections;
	}

	@Override
	public int getSectionItemCount(int section) {
		// Returns the entry count of one section, so the size of an inner list decides how many
		// item rows bindItem receives for it.
		return sections.get(section).size();
	}

	@Override
	public int getSectionCount() {
		return sections.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
			// section header
			case VIEW_TYPE_HEADER:
				return new EarningHeaderViewHolder(LayoutInflater.from(parent.getContext())
						.inflate(R.layout.item_earning_header, parent, false));
			// section item
			case VIEW_TYPE_ITEM:
				return new EarningItemViewHolder(LayoutInflater.from(parent.getContext())
						.inflate(R.layout.item_earning_item, parent, false));
		}
		// Only the header and item view types get a holder; any other type returns null.
		return null;
	}

	@Override
	public void bindHeader(RecyclerView.ViewHolder holder, int section) {
		// The cast relies on onCreateViewHolder having built an EarningHeaderViewHolder for
		// VIEW_TYPE_HEADER.
		EarningHeaderViewHolder headerHolder = (EarningHeaderViewHolder) holder;
		// Index 0 means a section whose header is bound must hold at least one entry; an empty
		// inner list makes get(0) throw IndexOutOfBoundsException.
		headerHolder.titleView.setText(sections.get(section).get(0).getTitleMain());
	}

	@Override
	public void bindItem(RecyclerView.ViewHolder holder, int section, int position, int absolutePosition) {
		EarningItemViewHolder itemHolder = (EarningItemViewHolder) holder;
		// position here counts within the section, which is why it indexes the inner list and
		// absolutePosition is not used.
		itemHolder.nameText.setText(sections.get(section).get(position).getTitle());
		itemHolder.priceText.setText(sections.get(section).get(position).getPrice());
	}

	protected class EarningItemViewHolder extends RecyclerView.ViewHolder {
		MyFontTextView nameText, priceText;

		public EarningItemViewHolder(View itemView) {
			super(itemView);
			nameText = (MyFontTextView) itemView.findViewById(R.id.tvName);
			priceText = (MyFontTextView) itemView.findViewById(R.id.tvPrice);
		}
	}

	protected class EarningHeaderViewHolder extends RecyclerView.ViewHolder {
		MyTitleFontTextView titleView;

		public EarningHeaderViewHolder(View itemView) {
			super(itemView);
			titleView = (MyTitleFontTextView) itemView.findViewById(R.id.tvEarningHeader);
		}
	}
}
