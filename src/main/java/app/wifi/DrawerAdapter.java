/*
 * Supplies navigation drawer rows to an AdapterView, each row pairing the title at a position with
 * the icon resource at the same index of a parallel array, so the icon array must be at least as
 * long as the title list.
 */
package app.wifi;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribeza.dotech.iwifidatamanager.R;

import java.util.ArrayList;

public class DrawerAdapter extends BaseAdapter {
    /**
     * The inflater of the activity that built this adapter.
     */
    public LayoutInflater inflater = null;
    public int[] icons;
    public ArrayList<String> titles;

    public DrawerAdapter(Activity context, ArrayList<String> titles, int[] icons) {
        this.titles = titles;
        this.icons = icons;
        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        // A null title list gives zero rows, so the icon array never decides the count.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position itself, not the title, so callers look titles up by index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call without using convertView; a bad index or missing
        // view only prints a stack trace and returns the row partly filled.
        View view = inflater.inflate(R.layout.layout_drawer_item, parent, false);
        try {
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            ImageView imIcon = (ImageView) view.findViewById(R.id.im_icon);

            tvTitle.setText(titles.get(position));
            imIcon.setImageResource(icons[position]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
