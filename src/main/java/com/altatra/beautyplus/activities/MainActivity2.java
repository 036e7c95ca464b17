/*
 * Home screen whose tiles lead to camera capture, an in-app photo picker, a stored-photo list, a
 * recommendation screen and store pages, with every tap routed through one onClick by view id. The
 * camera path runs from onClick through the camera and write permission checks to takePhoto, which
 * stores the target file in mUriCapture and launches capture with request code 2110.
 * onActivityResult then loads that file, asks the media scanner to index it and opens
 * CropActivity, or deletes the file when capture did not succeed. mUriCapture is the state these
 * steps share and it survives recreation through the saved instance state. A Realm instance lives
 * from onCreate to onDestroy, and onResume uses it to show the album tile only when stored photos
 * exist.
 */
package com.altatra.beautyplus.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.altatra.beautyplus.R;
import com.altatra.beautyplus.Ultils.AdmobManager;
import com.altatra.beautyplus.Ultils.AppUtil;
import com.altatra.beautyplus.Ultils.FontUtil;
import com.altatra.beautyplus.Ultils.PermissionHelper;
import com.altatra.beautyplus.gallery.AlbumActivity;
import com.altatra.beautyplus.gallery.PhotoItem;
import com.altatra.beautyplus.objects.BitmapUtil;

import io.realm.Realm;

import java.io.File;
import java.util.List;

public class MainActivity2 extends Activity implements View.OnClickListener {
    private static final String TAG = "MainActivity2";
    /**
     * Tile containers bound in init; mRlAlbum is bound to the rlRateUs view, so its taps reach the
     * rlRateUs branch of onClick.
     */
    RelativeLayout mRlCamera, mRlGallery, mRlWhat, mRlMoreApps, mRlAlbum, mRlShareApp;
    Animation animation;
    PermissionHelper mPermissionHelper;
    /**
     * Set by the first back press and cleared by a Runnable posted 2000 ms later; a second press
     * inside that window exits.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * File Uri the camera app writes into; takePhoto sets it, onActivityResult reads it, and it is
     * saved under the key "uriCapture".
     */
    Uri mUriCapture;
    private AdmobManager mAdmobManager;
    private int PICK_IMAGE_REQUEST = 1;
    /**
     * Opened in onCreate and closed in onDestroy; showAlbum queries it on every resume.
     */
    private Realm mRealm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the Uri saved before recreation, so a capture result that arrives after the
        // system rebuilt this screen still finds its file.
        if (savedInstanceState != null) {
            mUriCapture = savedInstanceState.getParcelable("uriCapture");
        }
        // Opened before setContentView so that the onResume call to showAlbum always has an open
        // Realm.
        mRealm = Realm.getDefaultInstance();
        setContentView(R.layout.activity_main2);
        mAdmobManager = new AdmobManager(this);
        mPermissionHelper = new PermissionHelper(this);
        mAdmobManager.initInterstitial();
        mAdmobManager.initAdview((LinearLayout) findViewById(R.id.lnAds), AdSize.LARGE_BANNER);
        // init must run before flyIn and setListerning, because both use the tile fields that init
        // assigns; reordering would leave them null.
        init();
        flyIn();
        setListerning();
        // The tutorial opens over this screen on the first launch only.
        SharedPreferences pre = getSharedPreferences("tutorial", MODE_PRIVATE);
        // The flag is written before the tutorial starts, so returning to or recreating this
        // screen does not open it again.
        if (!pre.getBoolean("shown", false)) {
            pre.edit().putBoolean("shown", true).apply();
            startActivity(new Intent(this, TutorialActivity.class));
        }
    }

    /**
     * Shows the album tile when at least one PhotoItem row is stored and hides it otherwise; an
     * empty result hides it with GONE, which also frees its layout space.
     */
    private void showAlbum() {
        List<PhotoItem> photoItems = mRealm.where(PhotoItem.class).findAll();
        if (photoItems == null || photoItems.size() == 0) {

            mRlAlbum.setVisibility(View.GONE);
        } else {
            mRlAlbum.setVisibility(View.VISIBLE);
        }
    }

    private void scanSD() {
        // insert file to android services
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                + Environment.getExternalStorageDirectory())));

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to this screen, so photos stored by later screens make the album
        // tile appear without a restart.
        showAlbum();


    }

    /**
     * Binds the six tiles and applies the Roboto Light font to the title and tile labels.
     */
    private void init() {
        mRlCamera = (RelativeLayout) findViewById(R.id.rlCamera);
        mRlGallery = (RelativeLayout) findViewById(R.id.rlGallery);
        mRlWhat = (RelativeLayout) findViewById(R.id.rlWhat);
        mRlMoreApps = (RelativeLayout) findViewById(R.id.rlMoreApps);
        mRlAlbum = (RelativeLayout) findViewById(R.id.rlRateUs);
        mRlShareApp = (RelativeLayout) findViewById(R.id.rlShareApp);
        TextView textView = (TextView) findViewById(R.id.tvTitle);
        FontUtil.setFontRobotoLight(textView);
        TextView tvCamera = (TextView) findViewById(R.id.tvCamera);
        FontUtil.setFontRobotoLight(tvCamera);
        TextView tvFaceReadingApp = (TextView) findViewById(R.id.tvFaceReadingApp);
        FontUtil.setFontRobotoLight(tvFaceReadingApp);
        TextView tvGallery = (TextView) findViewById(R.id.tvGallery);
        FontUtil.setFontRobotoLight(tvGallery);
        TextView tvMoreApps = (TextView) findViewById(R.id.tvMoreApps);
        FontUtil.setFontRobotoLight(tvMoreApps);
        TextView tvAlbum = (TextView) findViewById(R.id.tvAlbum);
        FontUtil.setFontRobotoLight(tvAlbum);
        TextView tvGrface = (TextView) findViewById(R.id.tvGrface);
        FontUtil.setFontRobotoLight(tvGrface);
    }

    /**
     * All six tiles share this activity as their listener, so onClick tells them apart by view id.
     */
    private void setListerning() {
        mRlMoreApps.setOnClickListener(this);
        mRlCamera.setOnClickListener(this);
        mRlGallery.setOnClickListener(this);
        mRlWhat.setOnClickListener(this);
        mRlAlbum.setOnClickListener(this);
        mRlShareApp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.rlCamera) {

            // On a device without a camera feature, tapping the camera tile does nothing.
            boolean isAvailableCamera = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
            if (isAvailableCamera) {
                // When checkOS6 is true the camera permission is checked first; if it is missing,
                // the request result arrives in onRequestPermissionsResult, which calls takePhoto
                // on a grant.
                if (AppUtil.checkOS6()) {
                    if (mPermissionHelper.checkPermissionCamera()) {

                        takePhoto();
                    } else {
                        mPermissionHelper.requestPermissionCamera();
                    }
                } else {

                    takePhoto();
                }
            }


        } else if (v.getId() == R.id.rlGallery) {
            // Same permission pattern as the camera branch; a granted gallery request resumes
            // through getImageFromGallery.
            if (AppUtil.checkOS6()) {
                if (mPermissionHelper.checkPermissionGallery()) {

                    getImageFromGallery();
                } else {
                    mPermissionHelper.requestPermissionGallery();
                }
            } else {

                getImageFromGallery();
            }
        } else if (v.getId() == R.id.rlMoreApps) {
            moreApps();
        } else if (v.getId() == R.id.rlShareApp) {
            openFaceReading();

        } else if (v.getId() == R.id.rlRateUs) {

            // The tile bound to rlRateUs opens the stored-photo list in ResultActivity.
            openResult();
        } else if (v.getId() == R.id.rlWhat) {

            Intent intent = new Intent(this, RecommendActivity.class);
            // Request code 10 is shared by several launches here; onActivityResult only logs it.
            startActivityForResult(intent, 10);
        }

    }

    private void showToastDonotSupportOS6() {
        Toast.makeText(this, getString(R.string.support_os6), Toast.LENGTH_LONG).show();
    }

    /**
     * Opens the app's own AlbumActivity rather than a system picker.
     */
    private void getImageFromGallery() {
        Intent intent = new Intent(this, AlbumActivity.class);
        startActivityForResult(intent, 10);

    }

    /**
     * Needs write permission because the camera writes to a file; without it a request is made,
     * and a grant comes back through PERMISSION_REQUEST_CODE_WRITE to call this method again.
     * mUriCapture is set before the launch so the result handler can find the file.
     */
    public void takePhoto() {
        if(mPermissionHelper.checkPermissionWrite()) {
            mUriCapture = BitmapUtil.getPhotoFileUri();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mUriCapture);
            startActivityForResult(intent, 2110);
        }else{
            mPermissionHelper.requestPermissionWrite();
        }
    }

    /**
     * Launches capture with no output Uri, and only when some activity can handle the intent;
     * without that check startActivityForResult would throw ActivityNotFoundException.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, 2110);
        }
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
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2110 matches the capture launched by takePhoto.
        if (requestCode == 2110) {
            if (resultCode == RESULT_OK) {

                // The crop screen opens only from onLoadingComplete, so a load that fails or is
                // cancelled leaves the user on this screen with no message.
                ImageLoader.getInstance().loadImage(mUriCapture.toString(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Reads the field when loading finishes rather than using the imageUri
                        // argument.
                        Uri uri = mUriCapture;
                        Log.d(TAG, "uri=" + uri);
                        // Asks the media scanner to index the new photo so gallery apps can list
                        // it.
                        MainActivity2.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

                        Intent intent = new Intent(MainActivity2.this, CropActivity.class);
                        intent.setData(uri);
                        startActivity(intent);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
            } else {
                // Any result other than RESULT_OK, for example a cancel, deletes the file prepared
                // for the capture before showing the toast.
                File file = new File(mUriCapture.getPath());
                boolean deleted = file.delete();
                Log.d(TAG, "deleted=" + deleted);
                Toast.makeText(this, getString(R.string.toast_not_taken_image), Toast.LENGTH_SHORT).show();
            }
        }

        Log.d(TAG, "resultCode=" + resultCode);
        // Request code 10 results need no handling beyond this log line.
        if (requestCode == 10) {
            Log.d(TAG, "CODE_ADS");
        }

    }

    @Override
    public void onBackPressed() {

        // Example: a press at 0 s shows the toast, a press at 1.5 s exits, while a press at 2.5 s
        // finds the flag cleared and shows the toast again.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // The Handler is created on the main thread, so the reset runs there and does not race
        // with the back press.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    private void openResult() {
        Intent intent = new Intent(this, ResultActivity.class);
        startActivityForResult(intent, 10);
    }

    /**
     * Tries the store app's market: link first and falls back to the web page when no app can
     * handle it.
     */
    private void rateus() {
        String appPackageName = getPackageName(); // getPackageName() from Context
        // or Activity object
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Opens a publisher search with the same market-then-web fallback, using request code 10.
     */
    private void moreApps() {

        try {
            startActivityForResult(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:examplepublisher")),
                    10);
        } catch (ActivityNotFoundException e) {
            startActivityForResult(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/search?q=pub:examplepublisher")), 10);
        }

    }

    /**
     * Opens a store details page, falling back to a web page when no app handles the market: link.
     */
    private void openFaceReading() {

        try {
            startActivityForResult(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.altatra.beautyplus")),
                    10);
        } catch (ActivityNotFoundException e) {
            startActivityForResult(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.renroro.facereading.facereader")),
                    10);

        }

    }

    /**
     * Shares the app's store web link as plain text through a chooser, with the app name as
     * subject.
     */
    private void shareTextUrl() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());

        startActivity(Intent.createChooser(share, getString(R.string.sharelink)));
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so only its two buttons close it;
     * requestWindowFeature runs before setContentView, as Android requires.
     */
    private void showDialogGetAppPro() {

        final Dialog dialog = new Dialog(this);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_getapppro);
        Button btDownload = (Button) dialog.findViewById(R.id.btnDownload);
        ImageButton ibtClose = (ImageButton) dialog.findViewById(R.id.ibtExit);
        btDownload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The store page starts first and the dialog closes afterwards.
                getAppPro();
                dialog.dismiss();
            }
        });

        ibtClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Same market-then-web fallback as the other store links.
     */
    private void getAppPro() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.funnyapp.goldenratio.pro")));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.funnyapp.goldenratio.pro")));
        }
    }

    /**
     * The gallery, what and share tiles get one animation and the camera, album and more-apps
     * tiles get the other; each loaded Animation object is shared by three views.
     */
    private void flyIn() {
        animation = AnimationUtils.loadAnimation(this, R.anim.app_name_animation);

        mRlGallery.startAnimation(animation);
        mRlWhat.startAnimation(animation);
        mRlShareApp.startAnimation(animation);

        animation = AnimationUtils.loadAnimation(this, R.anim.pro_animation);
        mRlCamera.startAnimation(animation);
        mRlAlbum.startAnimation(animation);
        mRlMoreApps.startAnimation(animation);

    }

    @Override
    protected void onDestroy() {
        // Closes the Realm opened in onCreate; query results taken from it must not be used after
        // this.
        mRealm.close();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // The gallery request resumes the gallery flow. The camera and write requests both resume
        // takePhoto, which checks write permission again itself.
        switch (requestCode) {

            case PermissionHelper.PERMISSION_REQUEST_CODE_GALLERY: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getImageFromGallery();
                    Log.d(TAG, "Permission Granted, Now you can access location data.");
                } else {

                    Log.d(TAG, "Permission Denied, You cannot access location data.");
                }
                return;
            }

            case PermissionHelper.PERMISSION_REQUEST_CODE_CAMERA: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                    Log.d(TAG, "Permission Granted, Now you can access location data.");
                } else {

                    Log.d(TAG, "Permission Denied, You cannot access location data.");
                }
                return;
            }

            case PermissionHelper.PERMISSION_REQUEST_CODE_WRITE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                    Log.d(TAG, "Permission Granted, Now you can access location data.");
                } else {

                    Log.d(TAG, "Permission Denied, You cannot access location data.");
                }
                return;
            }
        }
    }

}
