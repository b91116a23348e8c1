/*
 * An ArrayAdapter that shows a list of DevotionsDetails. For each item it inflates an
 * activity_main layout and puts the item's day into txt_chapter. It keeps the caller's list in
 * data, so getCount, getView and delete all work on that same list.
 */
package com.tortabex.bible.biblereadingplan.adapters;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tortabex.bible.biblereadingplan.R;
import com.tortabex.bible.biblereadingplan.models.DevotionsDetails;

import java.util.List;

public class DevotionsListAdapter extends ArrayAdapter<DevotionsDetails> {
    private Fragment fragment;
    private LayoutInflater inflater;
    List<DevotionsDetails> data = null;


    public DevotionsListAdapter(Fragment fragment, List<DevotionsDetails> list) {
        super(fragment.getActivity(), R.layout.activity_main, list);
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.getActivity());
        this.data = list;

    }

    /**
     * This removes the entry from the shared list but does not notify the adapter. The shown rows
     * change only once the caller calls notifyDataSetChanged.
     */
    public void delete(int pos) {
        data.remove(pos);

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
        // A new row is inflated on every call and convertView is ignored, so rows are never
        // recycled.
        View view = inflater.inflate(R.layout.activity_main, null);
        TextView txt_chapter = (TextView) view.findViewById(R.id.txt_chapter);
        txt_chapter.setText(data.get(position).getDay());
        return  view;
    }

}
