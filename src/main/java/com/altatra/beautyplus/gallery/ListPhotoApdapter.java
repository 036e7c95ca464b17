/*
 * Feeds a list view with square photo rows, each with three share buttons that send the row's
 * image Uri through a system chooser, a matching twitter activity or the Facebook share dialog.
 * getView reuses row views through a GalleryHolder stored as the view tag, loads the image
 * asynchronously, and binds the buttons to the path of the current item. The adapter works on the
 * caller's own list. A photo that fails to load is removed from that list and the view is redrawn,
 * which shifts the positions of later rows.
 */
package com.altatra.beautyplus.gallery;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.altatra.beautyplus.App;
import com.altatra.beautyplus.R;

import java.util.List;

/**
 * List adapter for photos with share buttons.
 */
public class ListPhotoApdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;
    private CallbackManager callbackManager;
    private LoginManager manager;

    /**
     * The same list object the caller passed in, so removals after a load failure are visible to
     * the caller.
     */
    private List<PhotoItem> values;
    Activity activity;
    public static GalleryHolder holder;
    private static final String TAG = ListPhotoApdapter.class.getSimpleName();

    public ListPhotoApdapter(Context context, List<PhotoItem> values, Activity activity) {
        this.mContext = context;
        this.values = values;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public Object getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when an earlier item is removed after a
        // load failure.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GalleryHolder holder;
        // Inflating, view lookups and sizing run only for a new row; recycled rows get their
        // holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_list_photo, null);
            holder = new GalleryHolder();
            holder.rlPhoto = (RelativeLayout) convertView
                    .findViewById(R.id.rlPhoto);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.gallery_sample_image);
            holder.ibtShareFacebook = (ImageButton) convertView.findViewById(R.id.ibtShareFacebook);
            holder.ibtShare = (ImageButton) convertView.findViewById(R.id.ibtShare);
            holder.ibtShareTwitter = (ImageButton) convertView.findViewById(R.id.ibtShareTwitter);

            // Square photo cell sized to the screen width
            int width = App.getApp().getScreenWidth();
            ViewGroup.LayoutParams params = holder.rlPhoto.getLayoutParams();
            // Both sides are set to the screen width, so each cell is as tall as the screen is
            // wide; for example, a width of 1080 gives a 1080 by 1080 cell.
            params.height = width;
            params.width = width;

            convertView.setTag(holder);

        } else {
            holder = (GalleryHolder) convertView.getTag();
        }

        final PhotoItem photoItem = (PhotoItem) getItem(position);
        final String path = photoItem.getImageUri();

        ImageLoader.getInstance().displayImage(path, holder.image, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // Drops the item whose image could not be loaded and redraws, so a broken entry
                // disappears instead of leaving an empty cell. The list shrinks by one for each
                // failure.
                values.remove(photoItem);
                notifyDataSetChanged();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });

        // Listeners are set again on every call, because a recycled row would otherwise keep
        // sharing the path of the item it showed before.
        holder.ibtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMore(Uri.parse(path));
            }
        });
        holder.ibtShareFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePhotoToFacebook(Uri.parse(path));
            }
        });
        holder.ibtShareTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTwitter(Uri.parse(path));
            }
        });

        return convertView;
    }

    /**
     * Sends the image, a subject and a promo text through a system chooser. The text ends with a
     * store link built from this app's package name.
     */
    private void shareMore(Uri uri){
        String textShare = " Here is my own face rank based on the Golden Ratio\n" +
                "Click link to download app to find your own beauty score:\n" +
                "https://play.google.com/store/apps/details?id=" + mContext.getPackageName();

        Intent share = new Intent();

        share.setAction(Intent.ACTION_SEND);

        share.setType("image/*");

        share.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, textShare);

        share.putExtra(Intent.EXTRA_STREAM, uri);

        mContext.startActivity(Intent.createChooser(share, "Share Cover Image"));
    }

    private void shareTwitter(Uri uri){
        Log.d(TAG, "shareTwitter: ");
        String textShare = " Here is my own face rank based on the Golden Ratio\n" +
                "Click link to download app:\n" +
                "https://play.google.com/store/apps/details?id=" + mContext.getPackageName();
        try


        {
            Intent tweetIntent = new Intent(Intent.ACTION_SEND);
            tweetIntent.putExtra(Intent.EXTRA_TEXT, textShare);
            tweetIntent.putExtra(Intent.EXTRA_STREAM, uri);
            tweetIntent.setType("image/jpeg");

            // Target the Twitter app directly if it handles the share intent
            PackageManager packManager = mContext.getPackageManager();
            // Lists only activities that match the default category for this send intent. The
            // first whose class name contains lowercase "twitter" (a case-sensitive match) becomes
            // the explicit target.
            List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(tweetIntent,  PackageManager.MATCH_DEFAULT_ONLY);

            boolean resolved = false;
            for(ResolveInfo resolveInfo: resolvedInfoList){
                if(resolveInfo.activityInfo.name.contains("twitter")){
                    tweetIntent.setClassName(    resolveInfo.activityInfo.packageName,
                            resolveInfo.activityInfo.name  );
                    resolved = true;
                    break;
                }
            }
            // With no match, the intent is never started and a toast is shown instead. The catch
            // covers a matched activity that still cannot be started.
            if(resolved){
                mContext.startActivity(tweetIntent);
            }else{
                Toast.makeText(mContext,
                        "You don't seem to have twitter installed on this device",
                        Toast.LENGTH_SHORT).show();
            }
        }
        catch(ActivityNotFoundException e)
        {
            Toast.makeText(mContext,
                    "You don't seem to have twitter installed on this device",
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void sharePhotoToFacebook(Uri uri){
        Log.d(TAG, "sharePhotoToFacebook: ");
        // Initializes the SDK on every share, with the application context, before any share
        // classes are built.
        FacebookSdk.sdkInitialize(mContext.getApplicationContext());
        String textShare = " Here is my own face rank based on the Golden Ratio\n" +
                "Click link to download app to find your own beauty score:\n" +
                "https://play.google.com/store/apps/details?id=" + mContext.getPackageName();

        // The share model carries the local Uri as the image and the promo text as its caption.
        SharePhoto photo = new SharePhoto.Builder()
                .setImageUrl(uri)
                .setCaption(textShare)
                .build();
        SharePhotoContent sharePhotoContent = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();
        // mContext must be an Activity here. The constructor accepts any Context, so passing
        // anything else makes this cast throw.
        ShareDialog shareDialog = new ShareDialog((Activity) mContext);
        shareDialog.show(sharePhotoContent, ShareDialog.Mode.AUTOMATIC);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Holds a row's views so getView can skip findViewById on recycled rows.
     */
    class GalleryHolder {
        RelativeLayout rlPhoto;
        ImageView image;
        ImageButton ibtShare;
        ImageButton ibtShareFacebook;
        ImageButton ibtShareTwitter;
    }
}
