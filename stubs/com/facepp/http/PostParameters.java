/*
 * Stand-in for the Face++ SDK's PostParameters (com.facepp.http): the parameters of one request.
 */
package com.facepp.http;

public class PostParameters {
    byte[] img;
    String faceId;
    String type;

    public PostParameters setImg(byte[] img) {
        this.img = img;
        return this;
    }

    public PostParameters setFaceId(String faceId) {
        this.faceId = faceId;
        return this;
    }

    public PostParameters setType(String type) {
        this.type = type;
        return this;
    }
}
