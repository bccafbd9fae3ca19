/*
 * Picks camera preview and picture sizes from lists of width-by-height points and supplies a fixed
 * focus and metering rectangle. getSupportedPictureSize takes the largest-area size from
 * getCameraResolution as its bound, then walks the sizes from smallest up. Methods are static and
 * keep no state.
 */
package com.lorvinor.android.operator.ui.suvidhalivecamera;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Utility class to get supported configuration of camera e.g. resolutions, exposure levels etc.
 */
public class CameraConfigurationUtils {

    /**
     * Fallback bounds for getSupportedPictureSize when no largest size is found.
     */
    public static final int MAX_PICTURE_WIDTH = 1440;
    public static final int MAX_PICTURE_HEIGHT = 1080;

    private static final Pattern SEMICOLON = Pattern.compile(";");

    private static final float MAX_EXPOSURE_COMPENSATION = 1.5f;
    private static final float MIN_EXPOSURE_COMPENSATION = 0.0f;
    private static final double MAX_ASPECT_DISTORTION = 0.15;

    private static final int MIN_PREVIEW_PIXELS = 480 * 320;
    private static final int MIN_FPS = 10;
    private static final int MAX_FPS = 20;

    private static final int AREA_PER_1000 = 500;

    /**
     * Among sizes whose x/y is within 0.1 of height/width, picks the one whose y is nearest
     * height; if none qualify, picks from all sizes. E.g. width 1080, height 1920 gives a target
     * of 1.78, so 1920x1080 qualifies at distance 840. Null or empty input gives null.
     */
    public static Point getBestPreviewSize(List<Point> sizes, int width, int height) {

        double targetRatio = (double) height / width;

        Point optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        if (sizes == null || sizes.isEmpty()) return null;
        for (Point size : sizes) {
            double ratio = (double) size.x / size.y;
            if (Math.abs(ratio - targetRatio) > 0.1) continue;
            if (Math.abs(size.y - height) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.y - height);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Point size : sizes) {
                if (Math.abs(size.y - height) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.y - height);
                }
            }
        }
        return optimalSize;
    }

    /**
     * Sorts the caller's list in place, ascending by pixels, and returns the last size before the
     * first one exceeding the bound in either dimension. E.g. 640x480, 1600x1200, 1920x1080: the
     * bound is 1920x1080 (most pixels), and 1600x1200 is too tall, so 640x480 is returned.
     */
    public static Point getSupportedPictureSize(List<Point> supportedPictureSizes) {
        Point point = null;
        if (supportedPictureSizes == null || supportedPictureSizes.isEmpty()) return point;
        Point targetSize = getCameraResolution(supportedPictureSizes);
        int targetPictureHeight;
        int targetPictureWidth;
        if (targetSize != null) {
            targetPictureWidth = targetSize.x;
            targetPictureHeight = targetSize.y;
        } else {
            targetPictureWidth = MAX_PICTURE_WIDTH;
            targetPictureHeight = MAX_PICTURE_HEIGHT;
        }
        // Ascending by pixel count
        Collections.sort(supportedPictureSizes, new Comparator<Point>() {
            @Override
            public int compare(Point a, Point b) {
                int aPixels = a.x * a.y;
                int bPixels = b.x * b.y;
                if (bPixels < aPixels) {
                    return 1;
                }
                if (bPixels > aPixels) {
                    return -1;
                }
                return 0;
            }
        });
        for (Point size : supportedPictureSizes) {
            if (size.x > targetPictureWidth || size.y > targetPictureHeight) return point;
            point = size;
        }
        return point;
    }

    /**
     * Centred square from -500 to 500 on both axes.
     */
    public static Rect getFocusAndMeteringArea() {
        return new Rect(-AREA_PER_1000,
                -AREA_PER_1000,
                AREA_PER_1000,
                AREA_PER_1000);
    }

    /**
     * Returns the widest size passing a loose 4:3 test by integer division (1600/4 and 1200/3 are
     * both 400), or the list's last element if none pass; an empty list throws.
     */
    private static Point determineBestSize(List<Point> sizes) {
        int pictureResolutionWidth;
        int pictureResolutionHeight;
        Point bestSize = null;
        for (Point point : sizes) {
            pictureResolutionWidth = point.x;
            pictureResolutionHeight = point.y;
            // 4:3 check using integer division
            if (pictureResolutionWidth / 4 == pictureResolutionHeight / 3) {
                if (bestSize == null ||
                        pictureResolutionWidth > bestSize.x) {
                    bestSize = point;
                }
            }
        }
        if (bestSize == null) {
            return sizes.get(sizes.size() - 1);
        }
        return bestSize;
    }


    /**
     * Returns the size with the largest x*y, the first one on ties; it starts from element 0, so
     * an empty list throws.
     */
    public static Point getCameraResolution(List<Point> sizes) {
        Point point = sizes.get(0);
        long resolution = 0;
        for (Point point1 : sizes) {
            long tempResolution = point1.x * point1.y;
            if (tempResolution > resolution) {
                point = point1;
                resolution = tempResolution;
            }
        }
        return point;
    }
}
