/*
 * Each row is the platform's simple_list_item_1 layout, whose root is a TextView, so the inflated
 * view is cast and kept as the holder's only field. The records list is shared with the caller,
 * who must notify the adapter after changing it.
 */
package iptools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lists DNS lookup results, one text row per record.
 */
public class DnsLookupAdapter extends RecyclerView.Adapter<DnsLookupAdapter.Holder> {
    private final Context context;
    private final ArrayList<String> records;

    public DnsLookupAdapter(Context context, ArrayList<String> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context and attachToRoot set to false, because RecyclerView
        // adds the row itself.
        return new Holder((TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.text.setText(records.get(position));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
