/*
 * Feeds a list of Hand entries to an AdapterView and shows each one as a single image, using the
 * drawable id returned by the entry's getResource().
 */
package com.altatra.beautyplus.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.altatra.beautyplus.R;

import java.util.List;

public class HandApdater extends BaseAdapter {
   
    LayoutInflater inflater;
    Context context;
    /**
     * Holds the caller's list by reference, so changes made to it show up once the view is
     * refreshed.
     */
    List<Hand> handList;


    public HandApdater(Context context,List<Hand> filterList) {
        this.handList = filterList;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public int getCount() {
        return handList.size();
    }

    public Hand getItem(int position) {
        return handList.get(position);
    }

    public long getItemId(int position) {
        return 0L;
    }
    private class MyViewHolder {
        ImageView imageview;
 
        public MyViewHolder(View item) {
        	imageview = (ImageView) item.findViewById(R.id.imageItem);

        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        view = inflater.inflate(R.layout.item_imageview, parent, false);
        MyViewHolder mViewHolder = new MyViewHolder(view);
        
        
        // The position indexes handList directly, so it must lie within 0 to getCount()-1.
        mViewHolder.imageview.setImageResource(handList.get(position).getResource());
       
        return view;
    }
}
