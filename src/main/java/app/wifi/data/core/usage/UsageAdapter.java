/*
 * Shows UsageRecord rows in a RecyclerView. onCreateViewHolder inflates usage_row, Holder looks up
 * its four TextViews, and onBindViewHolder copies the record at that position into them. The list
 * is kept by reference, so whoever changes it must also call the matching notify method, as
 * UsageUpdateTask does for row 0.
 */
package app.wifi.data.core.usage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribeza.dotech.iwifidatamanager.R;

import java.util.List;

public class UsageAdapter extends RecyclerView.Adapter<UsageAdapter.Holder> {

    public final List<UsageRecord> records;

    public UsageAdapter(List<UsageRecord> records) {
        this.records = records;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.usage_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        UsageRecord record = records.get(position);
        holder.date.setText(record.date);
        holder.wifi.setText(record.wifi);
        holder.mobile.setText(record.mobile);
        holder.total.setText(record.total);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        /**
         * These are looked up once per inflated row, so binding a recycled row needs no
         * findViewById calls.
         */
        public final TextView date, wifi, mobile, total;

        public Holder(View view) {
            super(view);
            date = view.findViewById(R.id.usage_date);
            wifi = view.findViewById(R.id.usage_wifi);
            mobile = view.findViewById(R.id.usage_mobile);
            total = view.findViewById(R.id.usage_total);
        }
    }
}
