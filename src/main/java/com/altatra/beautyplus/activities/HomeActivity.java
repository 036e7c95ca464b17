/*
 * Loads the image named by the launching intent's data URI, sends it to the Face++ detection
 * service, then asks for landmarks for every detected face and, once all faces have replied,
 * builds two output bitmaps: a plain scored one and a masked one. Only a completed image load
 * starts detection, and the output fields stay null until every landmark reply has arrived. The
 * user switches between the two outputs with the score and mask buttons, which sets isMask. The
 * save and share paths read isMask to pick which bitmap to write to a file or hand to Facebook,
 * Twitter or the system chooser. Interstitial ads are shown after the mask tap, after saving,
 * after cancelling the share sheet and on return from shares started with request code 10.
 */
package com.altatra.beautyplus.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.facepp.error.FaceppParseException;
import com.facepp.result.FaceppResult;
import com.google.android.gms.ads.AdSize;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.altatra.beautyplus.R;
import com.altatra.beautyplus.Ultils.AdmobManager;
import com.altatra.beautyplus.Ultils.FontUtil;
import com.altatra.beautyplus.faceplusplus.FaceppDetect;
import com.altatra.beautyplus.faceplusplus.FaceppLandMark;
import com.altatra.beautyplus.gallery.PhotoItem;
import com.altatra.beautyplus.gallery.SavePicToFileTask;
import com.altatra.beautyplus.objects.BitmapGRFace;
import com.altatra.beautyplus.objects.LandMark;
import com.altatra.beautyplus.objects.MaskView;
import com.altatra.beautyplus.objects.NetworkUtil;
import com.altatra.beautyplus.test_editpoint.StickerActivity;
import com.altatra.beautyplus.views.TouchImageView;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A single onClick serves all five buttons set up in setListerning and branches on the view id, so
 * each new clickable view must be registered there and given a case.
 */
public class HomeActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "HomeActivity";
    /**
     * Bitmap decoded from the intent's URI; detection and both output builders read it, and
     * requestAPIFacePlusPlus does nothing while it is null.
     */
    Bitmap mBitmapIn;
    TouchImageView mImageView;
    private ImageButton mIbtScore;
    private ImageButton mIbtSticker;
    private ImageButton mIbtMask;
    private ImageButton mIbtCrop;

    private TextView mTvFrame;
    private TextView mTvScore;
    private TextView mTvSticker;
    private TextView mTvMask;
    private TextView mTvTitle;

    /**
     * Plain output built by BitmapGRFace from the landmarks; null until every landmark reply has
     * arrived, and it is what save and share use when isMask is false.
     */
    private Bitmap mBitmapOut;
    /**
     * Masked output built by MaskView; null until the landmark replies are complete, and it is
     * used by save and share when isMask is true.
     */
    private Bitmap mBitmapOutMask;
    /**
     * Holds one LandMark per face whose landmark reply parsed, in arrival order. It is filled from
     * the landmark callbacks, on their own threads, and read when the output bitmaps are built.
     */
    private List<LandMark> markList = Collections.synchronizedList(new ArrayList<LandMark>());
    /**
     * URIs of the files most recently written for the plain and mask outputs; getData resets both
     * to null, and each save or share overwrites the one it wrote.
     */
    private Uri mUriSaveScore;
    private Uri mUriSaveMask;
    /**
     * Which output the user last chose: set by the two toggle buttons and read by saveImage,
     * shareMore, shareTwitter and sharePhotoToFacebook; false means the plain output.
     */
    private boolean isMask = false;
    private Button mBtnDone;
    private AdmobManager admobManager;
    /**
     * Lets the mask button trigger its delayed interstitial once per activity instance; the timer
     * clears it when it fires.
     */
    private boolean showAds = true;
    /**
     * Realm handle opened in onCreate and closed in onDestroy; saveImage writes PhotoItem records
     * through it, so it must be open whenever the save button can be pressed.
     */
    private Realm mRealm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Ads are set up before the views so the banner container lnAds is filled as soon as the
        // layout is set.
        admobManager = new AdmobManager(this);
        admobManager.initInterstitial();

        admobManager.initAdview((LinearLayout) findViewById(R.id.lnAds), AdSize.BANNER);

        // initView must run before getData, since the image-load callback writes to mImageView and
        // starts detection, which shows dialogs over this activity.
        initView();
        getData();

        setListerning();

        mRealm = Realm.getDefaultInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        mImageView = (TouchImageView) findViewById(R.id.imgView);
        // The button with id tvNormal is the plain-output toggle (mIbtScore) and tvPro is the mask
        // toggle; onClick matches these same ids.
        mIbtScore = (ImageButton) findViewById(R.id.tvNormal);

        mIbtSticker = (ImageButton) findViewById(R.id.ibtSticker);
        mIbtMask = (ImageButton) findViewById(R.id.tvPro);
        mIbtCrop = (ImageButton) findViewById(R.id.ibtCrop);

        mTvFrame = (TextView) findViewById(R.id.tvFrame);
        mTvScore = (TextView) findViewById(R.id.tvScore);
        mTvSticker = (TextView) findViewById(R.id.tvSticker);
        mTvMask = (TextView) findViewById(R.id.tvMask);
        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        mBtnDone = (Button) findViewById(R.id.btnDone);

        FontUtil.setFontRobotoLight(mTvFrame);
        FontUtil.setFontRobotoLight(mTvMask);
        FontUtil.setFontRobotoLight(mTvScore);
        FontUtil.setFontRobotoLight(mTvSticker);
        FontUtil.setFontRobotoLight(mTvTitle);
        FontUtil.setFontRobotoLight(mBtnDone);

        // The company label is only styled here and is not kept in a field.
        TextView tvCompany = (TextView) findViewById(R.id.tvCompany);
        FontUtil.setFontRobotoLight(tvCompany);
    }

    private void setListerning() {
        mIbtSticker.setOnClickListener(this);
        mIbtScore.setOnClickListener(this);
        mIbtMask.setOnClickListener(this);
        mBtnDone.setOnClickListener(this);
        mIbtCrop.setOnClickListener(this);
    }

    /**
     * Starts the asynchronous load of the intent's data URI; detection starts only from the
     * completion callback, so a failed or cancelled load leaves mBitmapIn null and no detection is
     * run.
     */
    private void getData() {

        mUriSaveScore = null;
        mUriSaveMask = null;

        ImageLoader.getInstance().loadImage(getIntent().getData().toString(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                // Shows the original image at once; it stays on screen until the landmark output
                // replaces it.
                mBitmapIn = bitmap;
                mImageView.setImageBitmap(mBitmapIn);
                // Detection is chained here rather than in onCreate because it needs the decoded
                // bitmap.
                checkConnectionAndDetect();
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDone:
                showOnlyContentDialog();
                break;
            case R.id.tvNormal:
                // Choosing the plain output clears isMask first so a later save or share uses
                // mBitmapOut.
                isMask = false;
                clickNormal();
                break;
            case R.id.tvPro:
                // isMask is set before the view switch so save and share pick up the mask output
                // from now on.
                isMask = true;

                clickMask();
                if (showAds) {
                    // A 3000 ms timer with a 3000 ms tick interval fires onFinish once after three
                    // seconds, so the interstitial appears after the user has seen the mask.
                    new CountDownTimer(3000, 3000) {
                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {
                            // Cleared before showing, so later mask taps in this activity start no
                            // further timers.
                            showAds = false;
                            admobManager.showInterstitial();
                        }
                    }.start();

                }
                break;
            case R.id.ibtSticker:

                if (isMask) {

                }
                // StickerActivity is started with no data attached, unlike the crop screen.
                Intent intent = new Intent(this, StickerActivity.class);
                startActivity(intent);

                break;
            case R.id.ibtCrop:

                if (isMask) {

                }
                Intent intent2 = new Intent(this, CropActivity.class);
                // The crop screen gets the same source URI this activity was launched with, not
                // the edited output.
                intent2.setData(getIntent().getData());
                startActivity(intent2);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is used by shareMore and shareTwitter, so coming back from either share
        // shows an interstitial whatever the result code.
        if (requestCode == 10) {

            admobManager.showInterstitial();
        }
    }

    private void clickNormal() {
        // Swaps the displayed image to the plain output; before detection has finished this field
        // is still null.
        mImageView.setImageBitmap(mBitmapOut);
    }

    private void clickMask() {
        mImageView.setImageBitmap(mBitmapOutMask);
    }

    /**
     * Entry point for detection, used both after the image loads and from the error dialog's
     * try-again button. With no network it shows a non-cancellable dialog whose only ways out both
     * finish this activity.
     */
    private void checkConnectionAndDetect() {
        if (NetworkUtil.isNetworkConnected(HomeActivity.this)) {
            requestAPIFacePlusPlus();
        } else {

            final Dialog dialogNoConnect = new Dialog(HomeActivity.this);
            dialogNoConnect.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogNoConnect.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogNoConnect.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialogNoConnect.setContentView(R.layout.dialog_conection);
            dialogNoConnect.show();
            // Set non-cancellable so back or an outside tap can't leave the user on a screen with
            // no detection running.
            dialogNoConnect.setCancelable(false);

            Button btnOk = (Button) dialogNoConnect.findViewById(R.id.btnOk);
            btnOk.setText(getString(R.string.back));
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogNoConnect.dismiss();
                    finish();
                }
            });

            Button btnWifi = (Button) dialogNoConnect.findViewById(R.id.btnSettingWifi);
            btnWifi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening Wi-Fi settings also finishes this activity, so on return the user
                    // must pick the image again.
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    finish();
                }
            });
        }
    }

    /**
     * Two-stage request: the detect call returns the face list, then one landmark request goes out
     * per face id. Output is built only when the count of landmark replies equals the face count,
     * and one progress dialog covers the whole run.
     */
    private void requestAPIFacePlusPlus() {
        // Without a decoded input nothing happens, and no progress or error dialog appears.
        if (mBitmapIn != null) {

                             FaceppDetect faceppDetect = new FaceppDetect(this);

            // Non-cancellable progress dialog shared by the detect callback and every landmark
            // callback; whichever finishes first dismisses it.
            final Dialog dgProcess = new Dialog(this);
            dgProcess.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dgProcess.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dgProcess.setContentView(R.layout.dialog_processing);
            dgProcess.setCancelable(false);
            dgProcess.show();

            faceppDetect.setDetectCallback(new FaceppDetect.DetectCallback() {
                @Override
                public void detectResult(FaceppResult rst) {

                    Log.d(TAG, rst.toString());

                    int count = 0;
                    try {
                        // If the face array does not parse, count stays 0 and the run is handled
                        // as "no face".
                        count = rst.get("face").getCount();
                        Log.d(TAG, "count=" + count);

                    } catch (FaceppParseException e) {
                        e.printStackTrace();
                    }

                    // The no-face path runs on the UI thread because detection callbacks may
                    // arrive on another thread and both dialogs touch views.
                    if (count == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showDialogDetectError(getString(R.string.toast_noface));
                                dgProcess.dismiss();
                            }
                        });

                    } else {
                        // Copied into a final local so each anonymous landmark callback can
                        // compare the replies so far against the total face count.
                        final int finalCount = count;
                        // Each run starts from no landmarks. replies counts this run's landmark
                        // replies, and failed lets only the run's first failure show a dialog.
                        markList.clear();
                        final AtomicInteger replies = new AtomicInteger();
                        final AtomicBoolean failed = new AtomicBoolean();
                        for (int i = 0; i < count; i++) {
                            try {
                                // For example, with count 3 this loop sends three landmark
                                // requests, using face ids at indices 0, 1 and 2, and the output
                                // is built on the third reply to arrive.
                                String faceId = rst.get("face").get(i).get("face_id").toString();
                                Log.d(TAG, "faceId=" + faceId);
                                // A separate FaceppLandMark object per face, each with its own
                                // callback, so replies can come back in any order.
                                FaceppLandMark faceLandMark = new FaceppLandMark(HomeActivity.this);
                                faceLandMark.setDetectCallback(new FaceppLandMark.DetectCallback() {
                                    @Override
                                    public void detectResult(FaceppResult rst) {
                                        Gson gson = new Gson();
                                        // Each reply dismisses the progress dialog; repeated
                                        // dismissals are harmless, and the first reply already
                                        // removes it while later faces may still be pending.
                                        dgProcess.dismiss();
                                        FaceppResult facepp = null;
                                        if (rst != null) {
                                            try {
                                                // Reads the landmark JSON of the first element of
                                                // the reply's "result" array; any parse error leaves
                                                // facepp null, so the face adds no landmark.
                                                if (rst.get("result", FaceppResult.JsonType.ARRAY).get(0) != null) {
                                                    facepp = rst.get("result", FaceppResult.JsonType.ARRAY).get(0).get("landmark", FaceppResult.JsonType.JSON);
                                                }

                                            } catch (FaceppParseException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        if (facepp != null) {
                                            // The landmark JSON text is mapped onto LandMark with
                                            // Gson, so its field names must match the keys of the
                                            // service's landmark object.
                                            LandMark landMark = gson.fromJson(facepp.toString(), LandMark.class);
                                            markList.add(landMark);
                                            Log.d(TAG, "markList.add(landMark);");

                                        }

                                        // Output is built once every face has replied, whatever
                                        // their order. Faces whose landmark result did not parse
                                        // add nothing, so the list can be shorter than count, and
                                        // if it is empty nothing is shown.
                                        if (replies.incrementAndGet() == finalCount) {
                                            Log.d(TAG, "size=" + markList.size());
                                            if (markList.size() > 0) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Both builders run on the UI thread with the shared
                                                        // list, after every reply has been counted, so no
                                                        // callback is still adding to it.
                                                        MaskView maskView = new MaskView(mBitmapIn, markList, getApplicationContext());
                                                        mBitmapOutMask = maskView.getFaceMask();

                                                        // Only the plain output is shown here; the mask
                                                        // output waits in mBitmapOutMask until the mask
                                                        // button is tapped.
                                                        BitmapGRFace bitmapGRFace = new BitmapGRFace(markList, mBitmapIn);
                                                        mBitmapOut = bitmapGRFace.getBitmapGRFace();
                                                        mImageView.setImageBitmap(mBitmapOut);
                                                    }
                                                });
                                            }
                                        }
                                    }

                                    @Override
                                    public void detectTimeout() {
                                        // getAndSet makes only the first timeout of this run show
                                        // the error. A timeout does not increment replies, so once
                                        // any face times out the output for this run is never
                                        // built.
                                        if (failed.getAndSet(true)) {
                                            return;
                                        }
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dgProcess.dismiss();
                                                showDialogDetectError(getString(R.string.toast_timeout));
                                                Toast.makeText(HomeActivity.this, R.string.toast_timeout, Toast.LENGTH_LONG).show();
                                            }
                                        });
                                    }
                                });
                                // Sends the landmark request; the reply or timeout comes back
                                // through the callback registered just above.
                                faceLandMark.detect(faceId);

                                Log.d(TAG, faceId);

                            } catch (FaceppParseException e) {
                                e.printStackTrace();
                                // A face id that does not parse is reported as a timeout, as a
                                // landmark reply that does not parse is.
                                if (!failed.getAndSet(true)) {
                                    detectTimeOut();
                                }
                            }
                        }
                    }
                }

                @Override
                public void detectTimeOut() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dgProcess.dismiss();
                            showDialogDetectError(getString(R.string.toast_timeout));

                        }
                    });
                }
            });
            faceppDetect.detect(mBitmapIn);
        }
    }


    /**
     * Reuses the no-connection layout for errors: the Wi-Fi button becomes "try again" and the OK
     * button becomes "back". Try again re-runs checkConnectionAndDetect, which checks the network
     * again, and back finishes the activity.
     */
    private void showDialogDetectError(String mes) {
        final Dialog dialog = new Dialog(HomeActivity.this);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_conection);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.title);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.message);
        // The ids are swapped on purpose here: btnSettingWifi is bound to the retry action and
        // btnOk to leaving.
        Button btnOk = (Button) dialog.findViewById(R.id.btnSettingWifi);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnOk);

        tvTitle.setText(getString(R.string.error));
        tvMessage.setText(mes);
        btnOk.setText(getString(R.string.tryagain));
        btnCancel.setText(getString(R.string.back));

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Retrying goes through the connectivity check again, and the next detect run
                // clears markList before collecting landmarks.
                checkConnectionAndDetect();
            }
        });


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();

    }



    /**
     * Writes the output chosen by isMask to a file through SavePicToFileTask and records its URI
     * as a PhotoItem in Realm. A null chosen bitmap skips the write but still reaches the ad timer
     * below.
     */
    private void saveImage() {
        if (isMask) {
            if (mBitmapOutMask != null) {
                SavePicToFileTask savePicToFileTask = new SavePicToFileTask();
                savePicToFileTask.setContext(HomeActivity.this);
                try {
                    // get() waits on the calling thread for the task's returned path, so the URI
                    // and the Realm record are only built after the file exists.
                    String path = savePicToFileTask.execute(mBitmapOutMask).get();
                    mUriSaveMask = Uri.fromFile(new File(path));
                    Log.d("save", mUriSaveMask.toString());

                    // The PhotoItem holds only the file URI string; it is copied into Realm inside
                    // a transaction that is begun and committed around the single insert.
                    mRealm.beginTransaction();
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setImageUri(mUriSaveMask.toString());
                    mRealm.copyToRealm(photoItem);
                    mRealm.commitTransaction();


                } catch (InterruptedException e) {
                    // An interrupt is only logged; unlike a failed write, it does not return, so
                    // the ad timer below still starts.
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    Toast.makeText(this, R.string.toast_save_failed, Toast.LENGTH_LONG).show();
                    return;
                }
            }

        } else {
            if (mBitmapOut != null) {
                SavePicToFileTask savePicToFileTask = new SavePicToFileTask();
                savePicToFileTask.setContext(HomeActivity.this);
                try {
                    String path = savePicToFileTask.execute(mBitmapOut).get();
                    mUriSaveScore = Uri.fromFile(new File(path));

                    mRealm.beginTransaction();
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setImageUri(mUriSaveScore.toString());
                    mRealm.copyToRealm(photoItem);
                    mRealm.commitTransaction();

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    Toast.makeText(this, R.string.toast_save_failed, Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }

        // Delays the interstitial 3 s after saving. This runs even when nothing was saved because
        // the chosen bitmap was null, but not when writing the file failed.
        new CountDownTimer(3000, 3000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                admobManager.showInterstitial();
            }
        }.start();

    }

    /**
     * Bottom sheet with save, Facebook, Twitter, more and cancel actions. Each action button
     * disables itself on first tap and dismisses the sheet, so one tap triggers one save or share.
     */
    private void showOnlyContentDialog() {

        ViewHolder holder = new ViewHolder(R.layout.dialog_shareimage);
        final DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(holder)
                .setGravity(Gravity.BOTTOM)
                .setExpanded(false)
                .setCancelable(true)
                .setContentBackgroundResource(R.color.transparent)
                .create();

        TextView tvHashTag = (TextView) dialog.findViewById(R.id.hashtag);
        String s = "Please using hashtag #BeautyFaceRatio when posting on FaceBook, Twitter, Instagram";
        SpannableString hashtag = new SpannableString(s);
        // Indices 21 to 37 cover exactly "#BeautyFaceRatio": "Please using hashtag " is 7 + 6 + 8
        // = 21 characters, and the tag is 16 characters, so it ends at 37. Editing the text means
        // recomputing both spans.
        hashtag.setSpan(new RelativeSizeSpan(1.2f), 21, 37, 0); // set size
        hashtag.setSpan(new ForegroundColorSpan(Color.BLUE), 21, 37, 0);// set color
        tvHashTag.setText(hashtag);

        Button btnSave = (Button) dialog.findViewById(R.id.tvSave);
        Button btnFacebook = (Button) dialog.findViewById(R.id.btnFacebook);
        Button btnTwitter = (Button) dialog.findViewById(R.id.btnTwitter);
        Button btnMore = (Button) dialog.findViewById(R.id.btnMore);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancelling the sheet shows an interstitial at once, with no delay.
                admobManager.showInterstitial();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save runs synchronously before the sheet closes, since saveImage waits for the
                // file write.
                btnSave.setClickable(false);
                saveImage();
                dialog.dismiss();
            }
        });

        btnFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnFacebook.setClickable(false);

                dialog.dismiss();
                // The Facebook share starts after dismissing, and with no request code, so
                // onActivityResult shows no ad for it.
                sharePhotoToFacebook();
            }
        });

        btnTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnTwitter.setClickable(false);
                dialog.dismiss();

                shareTwitter();
            }
        });

        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnMore.setClickable(false);
                dialog.dismiss();
                shareMore();

            }
        });

        dialog.show();
    }

    /**
     * Writes the chosen output to a file and attaches it as EXTRA_STREAM to an ACTION_SEND intent
     * with a text link to this package's store page. If the write fails, the chooser still opens
     * with the text and no image.
     */
    private void shareMore() {
        String textShare = " Here is my own face rank based on the Golden Ratio" +
                "\nClick link to download app to find your own beauty score:" +
                "\nhttps://play.google.com/store/apps/details?id="
                + getPackageName();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");

        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, textShare);
        if (isMask) {

            SavePicToFileTask savePicToFileTask = new SavePicToFileTask();
            savePicToFileTask.setContext(HomeActivity.this);
            try {
                String path = savePicToFileTask.execute(mBitmapOutMask).get();
                mUriSaveMask = Uri.fromFile(new File(path));
                intent.putExtra(Intent.EXTRA_STREAM, mUriSaveMask);


            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }

        } else {
            SavePicToFileTask savePicToFileTask = new SavePicToFileTask();
            savePicToFileTask.setContext(HomeActivity.this);
            try {
                String path = savePicToFileTask.execute(mBitmapOut).get();
                mUriSaveScore = Uri.fromFile(new File(path));
                intent.putExtra(Intent.EXTRA_STREAM, mUriSaveScore);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }

        // Request code 10 makes onActivityResult show an interstitial when the chooser or the
        // target app returns.
        startActivityForResult(Intent.createChooser(intent, "Share Cover Image"), 10);
    }

    /**
     * Same file attach as shareMore, but sent to an explicit activity. It picks the first resolved
     * activity whose class name contains "twitter" and shows a toast when none matches.
     */
    private void shareTwitter() {
        String textShare = " Here is my own face rank based on the Golden Ratio" +
                "\nClick link to download app:" +
                "\nhttps://play.google.com/store/apps/details?id="
                + getPackageName();

        try {
            Intent tweetIntent = new Intent(Intent.ACTION_SEND);
            tweetIntent.putExtra(Intent.EXTRA_TEXT, textShare);
            if (isMask) {

                SavePicToFileTask savePicToFileTask = new SavePicToFileTask();
                savePicToFileTask.setContext(HomeActivity.this);
                try {
                    String path = savePicToFileTask.execute(mBitmapOutMask).get();
                    mUriSaveMask = Uri.fromFile(new File(path));
                    tweetIntent.putExtra(Intent.EXTRA_STREAM, mUriSaveMask);


                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }

            } else {
                SavePicToFileTask savePicToFileTask1 = new SavePicToFileTask();
                savePicToFileTask1.setContext(HomeActivity.this);
                try {
                    String path = savePicToFileTask1.execute(mBitmapOut).get();
                    mUriSaveScore = Uri.fromFile(new File(path));
                    tweetIntent.putExtra(Intent.EXTRA_STREAM, mUriSaveScore);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }

            tweetIntent.setType("image/jpeg");

            //Check if twitter app is installed or not.
            PackageManager packManager = getPackageManager();
            // Only activities that accept this ACTION_SEND with an image/jpeg type and the default
            // category are listed.
            List<ResolveInfo> lract = packManager.queryIntentActivities(tweetIntent, PackageManager.MATCH_DEFAULT_ONLY);

            boolean resolved = false;
            for (ResolveInfo ri : lract) {
                // The match is on the activity class name, not the package name; the first hit
                // becomes the explicit target for the intent.
                if (ri.activityInfo.name.contains("twitter")) {
                    tweetIntent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
                    resolved = true;
                    break;
                }
            }
            if (resolved) {
                startActivityForResult(tweetIntent, 10);
            } else {
                Toast.makeText(this, "You don't seem to have twitter installed on this device", Toast.LENGTH_SHORT).show();
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't seem to have twitter installed on this device", Toast.LENGTH_SHORT).show();
        }
    }

    private void sharePhotoToFacebook() {
        // The SDK is initialised on every share, before the ShareDialog is built.
        FacebookSdk.sdkInitialize(getApplicationContext());

        Bitmap image;
        if (isMask) {
            image = mBitmapOutMask;
        } else {
            image = mBitmapOut;
        }

        String textShare = " Here is my own face rank based on the Golden Ratio" +
                "\nClick link to download app to find your own beauty score:" +
                "\nhttps://play.google.com/store/apps/details?id="
                + getPackageName();

        // Facebook gets the bitmap directly through SharePhoto, so this path writes no file and
        // sets neither saved URI.
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(image)
                .setCaption(textShare)
                .build();
        SharePhotoContent sharePhotoContent = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();

        ShareDialog shareDialog = new ShareDialog(HomeActivity.this);
        shareDialog.show(sharePhotoContent, ShareDialog.Mode.AUTOMATIC);
    }


    @Override
    protected void onDestroy() {
        // Closes the Realm opened in onCreate; it is called before super so the handle is released
        // while the activity still exists.
        mRealm.close();
        super.onDestroy();
    }
}
