/*
 * Backs a dictionary ListView with prefix search. filter refills the shown list from a snapshot
 * taken at construction. getView binds word and meaning into recycled rows and, on a tap, opens
 * the detail screen with the adapter's direction flag and a part-of-speech label taken from the
 * meaning. The static hasMatches records whether the most recent filter call, from any instance,
 * found anything.
 */
package com.studio.anisa.kamusanisa;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DictionaryAdapter extends BaseAdapter {

    /**
     * Shared by every adapter instance and set only by filter.
     */
    public static boolean hasMatches;
    Context context;
    LayoutInflater inflater;
    /**
     * This is the caller's list itself, not a copy, so filter clears and refills that list in
     * place.
     */
    private List<DictionaryEntry> items = null;
    /**
     * Snapshot of the initial entries; it is the source for every filter call.
     */
    private ArrayList<DictionaryEntry> allItems;

    private String flag;

    public DictionaryAdapter(Context context, String flag, List<DictionaryEntry> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);

        this.allItems = new ArrayList<DictionaryEntry>();
        this.allItems.addAll(items);

        this.flag = flag;


    }

    public class ViewHolder {
        TextView wordText;
        TextView meaningText;
    }

    /**
     * Case-insensitive prefix match using the default locale. For example, "Ru" matches "rumah"
     * but not "baru". An empty query restores every entry.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        items.clear();
        if (charText.length() == 0) {
            items.addAll(allItems);
        } else {
            for (DictionaryEntry entry : allItems) {
                if (entry.getWord().toLowerCase(Locale.getDefault()).startsWith(charText)) {
                    items.add(entry);
                }
            }
        }
        hasMatches = items.size() != 0;
        notifyDataSetChanged();
    }

    @Override
    public DictionaryEntry getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it refers to a different entry after the list is
        // filtered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates and caches the row's text views only when there is no recycled row. Recycled
        // rows reuse the holder stored in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.cid_list_item, null);
            holder.wordText = convertView.findViewById(R.id.txt_listitem);
            holder.meaningText = convertView.findViewById(R.id.txt_meaning);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.wordText.setText(items.get(position).getWord());
        holder.meaningText.setText(items.get(position).getMeaning());

        // The listener is set again on every bind, so a recycled row opens the entry at its
        // current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent viewItem = new Intent(context,
                        CidSingleItem.class);
                viewItem.putExtra("word", items.get(position).getWord());
                viewItem.putExtra("flag", flag);
                // Uses at most three characters of the meaning. "ks. besar" gives "Kata Sifat",
                // and a meaning with no marker keeps "Keterangan".
                String meaningStart = items.get(position).getMeaning().substring(0, Math.min(3, items.get(position).getMeaning().length()));
                String description = "Keterangan";
                // KB atau KS atau KK
                if (meaningStart.contains("kb")) {
                    description = "Kata Benda";
                }
                if (meaningStart.contains("ks")) {
                    description = "Kata Sifat";
                }
                if (meaningStart.contains("kk")) {
                    description = "Kata Kerja";
                }
                viewItem.putExtra("keterangan", description);
                viewItem.putExtra("meaning", items.get(position).getMeaning());
                context.startActivity(viewItem);
            }
        });

        return convertView;
    }

}
