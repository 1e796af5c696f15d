/*
 * Shows a checkable list of languages, where each checkbox reflects and toggles the selected flag
 * on its Language object. The list is shared with the caller, so the caller reads the user's
 * selection straight from the same objects.
 */
package com.jalnoria.eber.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.models.datamodels.Language;
import com.gotaxi.drivers.R;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageSelectViewHolder> {

    private List<Language> languages;

    public LanguageAdapter(Context context, List<Language> languages) {
        this.languages = languages;
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public void onBindViewHolder(final LanguageSelectViewHolder holder, int position) {
        final Language language = languages.get(position);
        holder.checkBox.setText(language.getName());
        // setChecked runs before the new listener is attached, and the listener is a click
        // listener rather than a change listener. Restoring the state of a recycled row therefore
        // does not flip the model.
        holder.checkBox.setChecked(language.isSelected());
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the model flag on each click. The checkbox toggles itself on the same
                // click, so the two stay in step as long as only clicks change them.
                language.setSelected(!language.isSelected());
            }
        });
    }

    @Override
    public LanguageSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_language, parent, false);
        return new LanguageSelectViewHolder(view);
    }

    class LanguageSelectViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        LanguageSelectViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.cbSelectLanguage);
        }
    }
}
