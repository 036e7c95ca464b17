/*
 * Shows the device's photo albums as swipeable tabs, one page per album, and sends a picked or
 * newly captured photo on to CropActivity. onCreate builds the album map and the key list, then
 * hands both to the inner pager adapter. The adapter turns each position into an album key and
 * builds the page fragment and tab title from it. The camera button starts a capture app with a
 * Uri held in mUriCapture, which is saved across recreation and read back when the capture result
 * arrives.
 */
package com.altatra.beautyplus.gallery;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;
import com.altatra.beautyplus.R;
import com.altatra.beautyplus.Ultils.AdmobManager;
import com.altatra.beautyplus.activities.CropActivity;
import com.altatra.beautyplus.objects.BitmapUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlbumActivity extends FragmentActivity implements View.OnClickListener{
    public String photoFileName = "photo.jpg";
    private static final String TAG = "AlbumActivity";
    private static final int TAKE_PICTURE_REQUEST_CODE = 2110;
    private static final int SELECT_PICTURE_REQUEST_CODE = 6709;
    ViewPager pager;
    /**
     * Album keys in tab order. The adapter maps a page position to an album only through this
     * list, so its size is the page count.
     */
    private List<String> paths = new ArrayList<>();
    private Map<String, Album> albums;
    PagerTabStrip mPagerTabStrip;
    ImageButton mBtnCamera;
    Uri mUriCapture;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // When the screen is recreated, the capture result arrives after onCreate, and the
            // camera branch of onActivityResult reads only this field.
            mUriCapture = savedInstanceState.getParcelable("uriCapture");
        }
        setContentView(R.layout.activity_album);
        mPagerTabStrip = (PagerTabStrip) findViewById(R.id.pagerTabStrip);
        mAdmobManager = new AdmobManager(this);
        mAdmobManager.initAdview((LinearLayout) findViewById(R.id.lnAds), AdSize.BANNER);

        Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");

        pager = (ViewPager)findViewById(R.id.pager);
        mBtnCamera = (ImageButton)findViewById(R.id.btnCamera);
        // The adapter reads paths.get(position) and then looks that key up in albums. So this call
        // must run before setAdapter, and every listed key needs an entry in the map.
        albums = ImageUtils.findGalleries(this, paths, 0);
        adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        mPagerTabStrip.setTextSpacing(-1);
        mPagerTabStrip.setBackgroundResource(R.drawable.bg_gradient_new);
        mPagerTabStrip.setTabIndicatorColor(getResources().getColor(R.color.line));
        mPagerTabStrip.setDrawFullUnderline(true);
        mBtnCamera.setOnClickListener(this);
    }

    FragmentPagerAdapter adapter;
    AdmobManager mAdmobManager;

    private void openCamera(){
        // With EXTRA_OUTPUT set, the capture app writes the full image to this Uri instead of
        // returning it, so the Uri is kept in a field for onActivityResult to read.
        mUriCapture  = BitmapUtil.getPhotoFileUri();

        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        i.putExtra(MediaStore.EXTRA_OUTPUT, mUriCapture);
        startActivityForResult(i, TAKE_PICTURE_REQUEST_CODE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The system may recreate this screen while the camera app is in front; onCreate takes the
     * capture Uri back from here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("uriCapture", mUriCapture);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches end at CropActivity with the photo Uri as intent data: a picked image
        // takes it from the result intent, a captured one from mUriCapture. A cancelled pick does
        // nothing, while a cancelled or failed capture shows a toast.
        if(requestCode == SELECT_PICTURE_REQUEST_CODE) {
            if (resultCode == RESULT_OK){
                Intent cropActivity = new Intent(this, CropActivity.class);
                cropActivity.setData(data.getData());
                startActivity(cropActivity);

            }

        }
        if(requestCode == TAKE_PICTURE_REQUEST_CODE){

            if(resultCode == RESULT_OK){

                Uri takenPhotoUri = mUriCapture;
                Log.d(TAG, "uri=" + mUriCapture);
                Intent activityCrop = new Intent(this, CropActivity.class);
                activityCrop.setData(takenPhotoUri);
                startActivity(activityCrop);
            }
            else
            {
                Log.d(TAG, "resultCode=false");
                Toast.makeText(this, getString(R.string.toast_not_taken_image), Toast.LENGTH_SHORT).show();

            }

        }
    }

    /**
     * Pages are indexed by position into paths, and each page's photos and tab title come from the
     * Album stored under that key.
     */
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return AlbumFragment.newInstance(albums.get(paths.get(position)).getPhotos());
        }
        @Override
        public CharSequence getPageTitle(int position) {
            Album album = albums.get(paths.get(position % paths.size()));
            // Titles over 13 characters are cut to their first 11 plus "...". So a 14-character
            // title is shown as 11 characters and three dots, while a 13-character title is shown
            // whole.
            return album.getTitle().length() > 13 ? album.getTitle().substring(0, 11) + "..." : album.getTitle();
        }
        @Override
        public int getCount() {
            return paths.size();
        }
    }


    @Override
    public void onClick(View v) {
        if(v.getId() == mBtnCamera.getId()){
            openCamera();
        }

    }
}
