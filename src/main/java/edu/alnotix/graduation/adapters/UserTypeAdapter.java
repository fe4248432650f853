/*
 * Builds rows from a list of strings, each from the user_type_list_item layout with the string at
 * that position shown in its title view. getView and getDropDownView both call getCustomView, so
 * the closed row and the drop-down rows look the same.
 */
package edu.alnotix.graduation.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import edu.alnotix.graduation.R;

import java.util.List;

public class UserTypeAdapter extends ArrayAdapter<String> {

    private Activity activity;
    private List<String> listItems;

    LayoutInflater inflater;

    /**
     * The resource id only reaches ArrayAdapter; getCustomView always inflates its own fixed
     * layout.
     */
    public UserTypeAdapter(Activity activity, int resource, List<String> listItems) {
        super(activity,resource, listItems);
        this.activity = activity;
        this.listItems = listItems;

        // Fetched once here and reused by every getCustomView call.
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call instead of reusing convertView; attach false lets the
        // row take the parent's layout params while the adapter view does the attaching.
        View itemView = inflater.inflate(R.layout.user_type_list_item, parent, false);
        TextView titleView = (TextView) itemView.findViewById(R.id.title);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
        titleView.setText(listItems.get(position));

        return itemView;
    }
}
