/*
 * Shows the photos it is given as a three-column grid built in code, loading each cell's picture
 * through the shared ImageLoader. The list travels in the fragment's arguments as parcelables.
 * onCreateView reads it back once, so the adapter and the click listener share that same list. A
 * tap sends the photo's address to CropActivity as the intent's data.
 */
package com.altatra.beautyplus.gallery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.altatra.beautyplus.R;
import com.altatra.beautyplus.activities.CropActivity;

import java.util.ArrayList;

/**
 * A grid of one album's photos. Tapping a photo opens the crop screen on it.
 */
public class AlbumFragment extends Fragment {
    private static final String ARG_PHOTOS = "photos";

    /**
     * putParcelableArrayList needs PhotoItem to be Parcelable. Arguments are kept when the
     * fragment is recreated, which a plain field would not be.
     */
    public static AlbumFragment newInstance(ArrayList<PhotoItem> photos) {
        AlbumFragment fragment = new AlbumFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_PHOTOS, photos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ArrayList<PhotoItem> photos = getArguments().getParcelableArrayList(ARG_PHOTOS);
        GridView gridView = new GridView(getActivity());
        gridView.setNumColumns(3);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The position doubles as the id, because this list is never changed after it is
                // read.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused as is. displayImage is still called for every cell,
                // reused or new, so each one shows the photo at its current position.
                ImageView imageView = (ImageView) (convertView != null ? convertView
                        : inflater.inflate(R.layout.item_imageview, parent, false));
                ImageLoader.getInstance().displayImage(photos.get(position).getImageUri(), imageView);
                return imageView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CropActivity.class);
                // getImageUri gives a string, so it is parsed back into a Uri to become the
                // intent's data.
                intent.setData(Uri.parse(photos.get(position).getImageUri()));
                startActivity(intent);
            }
        });
        return gridView;
    }
}
