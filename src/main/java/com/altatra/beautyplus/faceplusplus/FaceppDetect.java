/*
 * Sends a bitmap to the Face++ detection service and hands the result back through a callback set
 * by the caller. The constructor picks an API key pair from Key by index, and detect does the
 * network work on a new thread. The callback methods run on that thread, not the main thread. The
 * callback must be set before detect runs, or the result is dropped.
 */
package com.altatra.beautyplus.faceplusplus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import com.facepp.error.FaceppParseException;
import com.facepp.http.HttpRequests;
import com.facepp.http.PostParameters;
import com.facepp.result.FaceppResult;

import java.io.ByteArrayOutputStream;

public class FaceppDetect {
	// A callback interface for the return value 
    public interface DetectCallback{
        void detectResult(FaceppResult rst);
        void detectTimeOut();
    }

    private String key_api = "YOUR_FACEPP_API_KEY";
    private String secret_api = "YOUR_FACEPP_API_SECRET";
    Context context;
    DetectCallback callback = null;    
    public FaceppDetect (Context context){
    	this.context = context;
		Key key = new Key();
		int id = Key.getId(context);
		Log.d("FaceppDetect","id="+id);
		// Keeps the stored index within 0 to 9 so it stays inside Key's ten-entry arrays.
		if(id > 9 || id < 0) id = 0;
		this.key_api = key.getApi_key(id);
		this.secret_api = key.getSecrect_key(id);    	
    }
	public void setDetectCallback(DetectCallback detectCallback) {
        callback = detectCallback;
    }
    /**
     * Scales the image down, sends it to Face++ detection on a background thread
     * and reports the result or a failure through the callback.
     */
    public void detect(final Bitmap img) {
        // A null image returns without starting a thread or calling either callback method.
        if (img == null) {
			return ;
		}
		new Thread(new Runnable() {
			public void run() {
					HttpRequests httpRequests = new HttpRequests(key_api, secret_api);

					httpRequests.setHttpTimeOut(30000);
          
					// shrink the image so that neither side exceeds 300px
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					// For example, a 1200x800 image gives min(0.25, 0.375) = 0.25 and becomes
					// 300x200. An image already within 300px keeps scale 1, so it is never
					// enlarged.
					float scale = Math.min(1, Math.min(300f / img.getWidth(), 300f / img.getHeight()));
					Matrix matrix = new Matrix(); 
					matrix.postScale(scale, scale); 
					Bitmap imgSmall = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, false);
					imgSmall.compress(Bitmap.CompressFormat.JPEG, 100, stream);
					byte[] array = stream.toByteArray();
					PostParameters postParameters = new PostParameters().setImg(array);

						//detect
						try {
							FaceppResult rst =  httpRequests.detectionDetect(postParameters);
							//finished , then call the callback function
							Log.d("result2", rst.toString());
							if (callback != null) {
								callback.detectResult(rst);
							}
						} catch (FaceppParseException e) {

							e.printStackTrace();
							Log.e("FaceppDetect", "Network error.");
							// Any parse exception from the client is reported as detectTimeOut,
							// not only a timeout.
							if (callback!=null) {
								callback.detectTimeOut();
							}
						}						
			}
		}).start();
    }
}
