/*
 * Lets the user crop the image given by the launching Intent's data URI, with a fixed 1:1, 2:3 or
 * 3:4 frame and 90-degree rotation. onCreate loads that image asynchronously through Universal
 * Image Loader into the CropImageView and wires all six buttons to onClick. Crop saves the result
 * asynchronously to the URI from BitmapUtil.getPhotoFileUri. When the save completes, the listener
 * opens HomeActivity with the result URI and finishes this screen.
 */
package com.altatra.beautyplus.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.altatra.beautyplus.R;
import com.altatra.beautyplus.Ultils.FontUtil;
import com.altatra.beautyplus.objects.BitmapUtil;
import com.theartofdev.edmodo.cropper.CropImageView;

public class CropActivity extends Activity implements View.OnClickListener {
	private static final String TAG = "CropActivity";
	private Uri mUri;
	CropImageView mCropImageView;
	Bitmap mCroppedImage;
	Button mBtn11, mBtn23, mBtn34, mBtnCrop, mBtnRotateRight, mBtnRotateLeft;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnCrop:
				// Stays disabled until onResume, so repeated taps cannot start a second save while
				// one is running.
				v.setEnabled(false);
				mCropImageView.saveCroppedImageAsync(mUri);
				break;
			case R.id.btnRotateLeft:
				v.setEnabled(false);
				mCropImageView.rotateImage(-90);
				v.setEnabled(true);
				break;
			case R.id.btnRotateRight:
				v.setEnabled(false);
				mCropImageView.rotateImage(90);
				v.setEnabled(true);
				break;
			case R.id.bt11:
				v.setEnabled(false);
				aspectRatioIndex = 0;
				// The frame keeps this ratio because setFixedAspectRatio(true) was set in
				// onCreate.
				mCropImageView.setAspectRatio(1, 1);
				v.setEnabled(true);
				break;
			case R.id.bt23:
				v.setEnabled(false);
				aspectRatioIndex = 1;
				mCropImageView.setAspectRatio(2, 3);
				v.setEnabled(true);
				break;
			case R.id.bt34:
				v.setEnabled(false);
				aspectRatioIndex = 2;
				mCropImageView.setAspectRatio(3, 4);
				v.setEnabled(true);
				break;
			default:
				break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * Records the preset chosen in onClick (0 = 1:1, 1 = 2:3, 2 = 3:4). It starts at 0 to match
	 * the 1:1 frame applied at first layout.
	 */
	int aspectRatioIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cropper);
		// The cropped output is written to this URI, not back to the source URI in the Intent.
		mUri = BitmapUtil.getPhotoFileUri();
		mCropImageView = (CropImageView) findViewById(R.id.CropImageView);
		// With a fixed ratio the crop frame keeps the proportions given to setAspectRatio instead
		// of resizing freely.
		mCropImageView.setFixedAspectRatio(true);
		//Lúc vào view , mới chạy code này
		mCropImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Only the first layout sets 1:1; later layouts keep the ratio the user picked.
				mCropImageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				mCropImageView.setAspectRatio(1, 1);
			}
		});


		mBtnCrop = (Button) findViewById(R.id.btnCrop);
		mBtnRotateRight = (Button) findViewById(R.id.btnRotateRight);
		mBtnRotateLeft = (Button) findViewById(R.id.btnRotateLeft);
		mBtn11 = (Button) findViewById(R.id.bt11);
		mBtn23 = (Button) findViewById(R.id.bt23);
		mBtn34 = (Button) findViewById(R.id.bt34);
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		FontUtil.setFontRobotoLight(tvTitle);
		FontUtil.setFontRobotoLight(mBtn11);
		FontUtil.setFontRobotoLight(mBtn23);
		FontUtil.setFontRobotoLight(mBtn34);
		FontUtil.setFontRobotoLight(mBtnRotateLeft);
		FontUtil.setFontRobotoLight(mBtnRotateRight);
		FontUtil.setFontRobotoLight(mBtnCrop);
		mBtn11.setOnClickListener(this);
		mBtn23.setOnClickListener(this);
		mBtn34.setOnClickListener(this);
		mBtnCrop.setOnClickListener(this);
		mBtnRotateRight.setOnClickListener(this);
		mBtnRotateLeft.setOnClickListener(this);
		// getIntent().getData() must be non-null, or this line throws NullPointerException. The
		// bitmap arrives later in onLoadingComplete. On failure or cancellation nothing is done,
		// and the view stays empty.
		ImageLoader.getInstance().loadImage(getIntent().getData().toString(), new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {

			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				mCropImageView.setImageBitmap(loadedImage);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {

			}
		});
		mCropImageView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
			@Override
			public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
				Intent intent = new Intent(CropActivity.this, HomeActivity.class);
				// HomeActivity receives the saved crop as its Intent data, the same way this
				// screen receives its source image.
				intent.setData(result.getUri());
				System.gc();
				startActivity(intent);
				// Finishing removes the cropper from the back stack, so Back from HomeActivity
				// does not return here.
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-enables the crop button that onClick disabled, for example when the user comes back
		// to this screen.
		mBtnCrop.setEnabled(true);
	}
}
