/*
 * Stand-in for the Face++ detection service, run in-process for HttpRequests. It finds faces in
 * the picture itself: the background is the colour of the picture's corners; each run of columns
 * holding pixels clearly unlike it is one face, bounded by the box of those pixels; inside the
 * box, the dark pixels of the upper half's left and right halves are the eyes and those of the
 * lower third the mouth. The 83 landmarks are then placed from the box, the eyes and the mouth by
 * fixed proportions, in percent of the picture's width and height as the service gives them.
 */
package com.facepp.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;

import com.facepp.error.FaceppParseException;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class FaceService {
    /** Sum of the channels' differences past which a pixel is unlike the background. */
    private static final int UNLIKE = 90;
    /** Luminance under which a pixel of a face is dark. */
    private static final int DARK = 90;
    private static final Map<String, Face> FACES = new ConcurrentHashMap<>();

    private static class Face {
        int width, height;
        Rect box, leftEye, rightEye, mouth;
    }

    static JsonObject detect(byte[] img) throws FaceppParseException {
        Bitmap bitmap = img == null ? null : BitmapFactory.decodeByteArray(img, 0, img.length);
        if (bitmap == null) {
            throw new FaceppParseException("The image could not be decoded");
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        int[] corners = {px[0], px[w - 1], px[(h - 1) * w], px[h * w - 1]};
        int r = 0, g = 0, b = 0;
        for (int c : corners) {
            r += Color.red(c);
            g += Color.green(c);
            b += Color.blue(c);
        }
        int background = Color.rgb(r / 4, g / 4, b / 4);
        boolean[] faceColumn = new boolean[w];
        for (int x = 0; x < w; x++) {
            int count = 0;
            for (int y = 0; y < h; y++) {
                if (unlike(px[y * w + x], background)) {
                    count++;
                }
            }
            faceColumn[x] = count >= 2;
        }
        JsonArray faces = new JsonArray();
        for (int x = 0; x < w; x++) {
            int x0 = x;
            while (x < w && faceColumn[x]) {
                x++;
            }
            Face face = x - x0 < 4 ? null : findFace(px, w, h, background, x0, x - 1);
            if (face != null) {
                String faceId = UUID.randomUUID().toString().replace("-", "");
                FACES.put(faceId, face);
                JsonObject item = new JsonObject();
                item.addProperty("face_id", faceId);
                faces.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("face", faces);
        answer.addProperty("img_width", w);
        answer.addProperty("img_height", h);
        return answer;
    }

    private static boolean unlike(int c, int background) {
        return Math.abs(Color.red(c) - Color.red(background)) + Math.abs(Color.green(c) - Color.green(background))
                + Math.abs(Color.blue(c) - Color.blue(background)) > UNLIKE;
    }

    /** The box of the pixels of px within the given bounds that pass the test, or null for too few. */
    private static Rect bounds(int[] px, int w, int background, boolean dark, int left, int top, int right, int bottom) {
        Rect rect = null;
        int count = 0;
        for (int y = top; y <= bottom; y++) {
            for (int x = left; x <= right; x++) {
                int c = px[y * w + x];
                if (unlike(c, background) && (!dark
                        || (299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000 < DARK)) {
                    count++;
                    if (rect == null) {
                        rect = new Rect(x, y, x, y);
                    }
                    rect.union(x, y);
                }
            }
        }
        return count < 3 ? null : rect;
    }

    private static Face findFace(int[] px, int w, int h, int background, int x0, int x1) {
        Face face = new Face();
        face.width = w;
        face.height = h;
        face.box = bounds(px, w, background, false, x0, 0, x1, h - 1);
        if (face.box == null) {
            return null;
        }
        Rect box = face.box;
        face.leftEye = bounds(px, w, background, true, box.left, box.top, box.centerX() - 1, box.centerY());
        face.rightEye = bounds(px, w, background, true, box.centerX(), box.top, box.right, box.centerY());
        face.mouth = bounds(px, w, background, true, box.left, box.bottom - box.height() / 3, box.right, box.bottom);
        return face.leftEye == null || face.rightEye == null || face.mouth == null ? null : face;
    }

    static JsonObject landmark(String faceId, String type) throws FaceppParseException {
        Face face = faceId == null ? null : FACES.get(faceId);
        if (face == null) {
            throw new FaceppParseException("Unknown face_id " + faceId);
        }
        if (!"83p".equals(type)) {
            throw new FaceppParseException("Unknown landmark type " + type);
        }
        JsonObject points = new JsonObject();
        Rect box = face.box, left = face.leftEye, right = face.rightEye, mouth = face.mouth;
        float eyeY = (left.exactCenterY() + right.exactCenterY()) / 2;
        float cx = box.exactCenterX();
        // Contour: down the box's sides from eye level to the chin at the box's bottom.
        for (int i = 1; i <= 9; i++) {
            double angle = Math.toRadians((i - 1) * 10);
            float dx = (float) (box.width() / 2f * Math.cos(angle));
            float y = eyeY + (float) ((box.bottom - eyeY) * Math.sin(angle));
            put(points, face, "contour_left" + i, cx - dx, y);
            put(points, face, "contour_right" + i, cx + dx, y);
        }
        put(points, face, "contour_chin", cx, box.bottom);
        putEye(points, face, "left", left);
        putEye(points, face, "right", right);
        // Nose: between the eyes' level and the mouth's top, as wide as the eyes' inner gap.
        float noseX = (left.exactCenterX() + right.exactCenterX()) / 2;
        float half = (right.left - left.right) / 2f;
        float d = mouth.top - eyeY;
        put(points, face, "nose_tip", noseX, eyeY + 0.75f * d);
        put(points, face, "nose_contour_lower_middle", noseX, eyeY + 0.85f * d);
        float[][] nose = {{1f, 0.7f}, {0.4f, 0.15f}, {0.6f, 0.5f}, {0.5f, 0.8f}};
        String[] noseNames = {"nose_%s", "nose_contour_%s1", "nose_contour_%s2", "nose_contour_%s3"};
        for (int i = 0; i < nose.length; i++) {
            put(points, face, String.format(noseNames[i], "left"), noseX - nose[i][0] * half, eyeY + nose[i][1] * d);
            put(points, face, String.format(noseNames[i], "right"), noseX + nose[i][0] * half, eyeY + nose[i][1] * d);
        }
        // Mouth: corners at its sides, lips from its top and bottom.
        float mx = mouth.exactCenterX(), my = mouth.exactCenterY(), mw = mouth.width(), mh = mouth.height();
        put(points, face, "mouth_left_corner", mouth.left, my);
        put(points, face, "mouth_right_corner", mouth.right, my);
        put(points, face, "mouth_upper_lip_top", mx, mouth.top);
        put(points, face, "mouth_upper_lip_bottom", mx, my - 0.1f * mh);
        put(points, face, "mouth_lower_lip_top", mx, my + 0.1f * mh);
        put(points, face, "mouth_lower_lip_bottom", mx, mouth.bottom);
        float[][] lips = {{0.12f, 0.05f}, {0.3f, 0.15f}, {0.42f, 0.35f}};
        for (int i = 0; i < lips.length; i++) {
            put(points, face, "mouth_upper_lip_left_contour" + (i + 1), mx - lips[i][0] * mw, mouth.top + lips[i][1] * mh);
            put(points, face, "mouth_upper_lip_right_contour" + (i + 1), mx + lips[i][0] * mw, mouth.top + lips[i][1] * mh);
            put(points, face, "mouth_lower_lip_left_contour" + (i + 1), mx - lips[i][0] * mw, mouth.bottom - lips[i][1] * mh);
            put(points, face, "mouth_lower_lip_right_contour" + (i + 1), mx + lips[i][0] * mw, mouth.bottom - lips[i][1] * mh);
        }
        JsonObject result = new JsonObject();
        result.addProperty("face_id", faceId);
        result.add("landmark", points);
        JsonArray results = new JsonArray();
        results.add(result);
        JsonObject answer = new JsonObject();
        answer.add("result", results);
        return answer;
    }

    /** The eye's ten points, and the eyebrow's eight above it. */
    private static void putEye(JsonObject points, Face face, String side, Rect eye) {
        float x = eye.exactCenterX(), y = eye.exactCenterY(), w = eye.width(), h = eye.height();
        String e = side + "_eye_";
        put(points, face, e + "center", x, y);
        put(points, face, e + "pupil", x, y);
        put(points, face, e + "left_corner", eye.left, y);
        put(points, face, e + "right_corner", eye.right, y);
        put(points, face, e + "top", x, eye.top);
        put(points, face, e + "bottom", x, eye.bottom);
        put(points, face, e + "upper_left_quarter", x - w / 4, y - 0.4f * h);
        put(points, face, e + "upper_right_quarter", x + w / 4, y - 0.4f * h);
        put(points, face, e + "lower_left_quarter", x - w / 4, y + 0.4f * h);
        put(points, face, e + "lower_right_quarter", x + w / 4, y + 0.4f * h);
        float browY = eye.top - 0.5f * w, thick = 0.15f * w;
        String b = side + "_eyebrow_";
        put(points, face, b + "left_corner", eye.left - thick, browY + thick / 2);
        put(points, face, b + "right_corner", eye.right + thick, browY + thick / 2);
        put(points, face, b + "upper_middle", x, browY - thick);
        put(points, face, b + "lower_middle", x, browY);
        put(points, face, b + "upper_left_quarter", x - w / 3, browY - 0.8f * thick);
        put(points, face, b + "upper_right_quarter", x + w / 3, browY - 0.8f * thick);
        put(points, face, b + "lower_left_quarter", x - w / 3, browY + 0.2f * thick);
        put(points, face, b + "lower_right_quarter", x + w / 3, browY + 0.2f * thick);
    }

    private static void put(JsonObject points, Face face, String name, float x, float y) {
        JsonObject point = new JsonObject();
        point.addProperty("x", x * 100 / face.width);
        point.addProperty("y", y * 100 / face.height);
        points.add(name, point);
    }
}
