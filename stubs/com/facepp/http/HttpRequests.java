/*
 * Stand-in for the Face++ SDK's HttpRequests (com.facepp.http): instead of calling the Face++
 * service it answers in-process, through FaceService, with the service's JSON shapes.
 */
package com.facepp.http;

import com.facepp.error.FaceppParseException;
import com.facepp.result.FaceppResult;

public class HttpRequests {
    /**
     * The in-process service needs neither the keys nor a time-out.
     */
    public HttpRequests(String apiKey, String apiSecret) {
    }

    public void setHttpTimeOut(int timeOut) {
    }

    public FaceppResult detectionDetect(PostParameters params) throws FaceppParseException {
        return request("detection", "detect", params);
    }

    public FaceppResult request(String control, String action, PostParameters params) throws FaceppParseException {
        if ("detection".equals(control) && "detect".equals(action)) {
            return new FaceppResult(FaceService.detect(params.img));
        }
        if ("detection".equals(control) && "landmark".equals(action)) {
            return new FaceppResult(FaceService.landmark(params.faceId, params.type));
        }
        throw new FaceppParseException("Unknown API " + control + "/" + action);
    }
}
