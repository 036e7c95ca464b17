/*
 * Lists the stored PhotoItem records from Realm in a ListView through ListPhotoApdapter, above a
 * banner ad. The query runs in onCreate and again on each swipe-to-refresh. The Realm instance
 * stays open from onCreate until onDestroy. A granted gallery permission redraws the list.
 */
package com.altatra.beautyplus.activities;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.altatra.beautyplus.R;
import com.altatra.beautyplus.Ultils.AdmobManager;
import com.altatra.beautyplus.Ultils.FontUtil;
import com.altatra.beautyplus.Ultils.PermissionHelper;
import com.altatra.beautyplus.gallery.ListPhotoApdapter;
import com.altatra.beautyplus.gallery.PhotoItem;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ResultActivity extends Activity {

    PermissionHelper mPermissionHelper;
    ListView listView;
    ListPhotoApdapter galleryAdapter;
    SwipeRefreshLayout refreshLayout;
    AdmobManager mAdmobManager;
    /**
     * Starts as an empty list and is replaced in onCreate by a Realm query result.
     */
    List<PhotoItem> photoItems = new ArrayList<PhotoItem>();
    private Realm mRealm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtain a Realm instance
        mRealm = Realm.getDefaultInstance();
        // The query must run before the adapter is built, because the adapter takes this list in
        // its constructor.
        photoItems = mRealm.where(PhotoItem.class).findAll();
        setContentView(R.layout.activity_result);
        mPermissionHelper = new PermissionHelper(this);

        mAdmobManager = new AdmobManager(this);
        mAdmobManager.initAdview((RelativeLayout) findViewById(R.id.rlAds), AdSize.BANNER);

        TextView textView = (TextView) findViewById(R.id.tvTitle);
        FontUtil.setFontRobotoLight(textView);

        listView = (ListView) findViewById(R.id.listview);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe);

        // The adapter receives the current list and this activity, which it can use for the
        // permission request that is answered in onRequestPermissionsResult.
        galleryAdapter = new ListPhotoApdapter(this, photoItems, this);
        listView.setAdapter(galleryAdapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Queries Realm again and tells the adapter to redraw.
                photoItems = mRealm.where(PhotoItem.class).findAll();
                galleryAdapter.notifyDataSetChanged();
                Handler handler = new Handler();
                // The spinner is turned off after a fixed 1000 ms delay, not when the query ends.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        refreshLayout.setRefreshing(false);
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closes the Realm opened in onCreate; the photoItems results come from it and must not be
        // read after this.
        mRealm.close();
        super.onDestroy();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // After the gallery request is granted, the list is redrawn so items that needed the
            // permission can load.
            case PermissionHelper.PERMISSION_REQUEST_CODE_GALLERY: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    galleryAdapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }

}
