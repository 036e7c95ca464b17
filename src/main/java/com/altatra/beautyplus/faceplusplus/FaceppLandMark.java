/*
 * Requests facial landmarks for a face id from an earlier detection, choosing keys the same way as
 * FaceppDetect. The call runs on a new thread with a 30 second timeout. Results and failures come
 * back through the callback on that thread.
 */
package com.altatra.beautyplus.faceplusplus;

import android.content.Context;
import android.util.Log;

import com.facepp.error.FaceppParseException;
import com.facepp.http.HttpRequests;
import com.facepp.http.PostParameters;
import com.facepp.result.FaceppResult;

public class FaceppLandMark {
    // A callback interface for the return value 
	public interface DetectCallback{
        void detectResult(FaceppResult rst);
        void detectTimeout();
	}

	private String key_api = "YOUR_FACEPP_API_KEY";
    private String secret_api = "YOUR_FACEPP_API_SECRET";
	DetectCallback callback = null;
    Context context;

	public FaceppLandMark(Context context){
		this.context = context;
		Key key = new Key();
		int id = Key.getId(context);
		Log.d("FaceppLandMark","id="+id);
		// A stored id outside 0 to 9 falls back to key pair 0.
		if(id > 9 ||id < 0) id = 0;
		this.key_api = key.getApi_key(id);
		this.secret_api = key.getSecrect_key(id);
	}
	public void setDetectCallback(DetectCallback detectCallback) {
		callback = detectCallback;
	}

    public void detect(final String faceid){
    	// An empty id starts nothing and invokes neither callback method, so the caller gets no
    	// signal for it.
    	if(!"".equals(faceid)){
    		new Thread(new Runnable() {
				
				public void run() {
					HttpRequests httpRequests = new HttpRequests(key_api, secret_api);
					// set timeout to 30s
					httpRequests.setHttpTimeOut(30000);
					// detect using faceid
					try {
						FaceppResult rst = httpRequests.request(
								"detection",
								"landmark",
								new PostParameters().setFaceId(faceid).setType("83p")
						);
						Log.d("FaceppLandMark=",rst.toString());
						//finished , then call the callback function
						if (callback != null) {
							callback.detectResult(rst);
						}
					} catch (FaceppParseException e) {
						e.printStackTrace();
						Log.d("FaceppLandMark=","FaceppParseException");
						// Every FaceppParseException is reported as detectTimeout, whatever its
						// cause.
						if (callback != null) {
							callback.detectTimeout();
						}	
					}
				}
			}).start();
    	}
    }  
}
