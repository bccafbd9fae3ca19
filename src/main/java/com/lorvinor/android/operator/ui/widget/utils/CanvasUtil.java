package com.lorvinor.android.operator.ui.widget.utils;

import android.graphics.Path;
import android.graphics.Rect;

/**
 * Only static path helpers.
 */
public class CanvasUtil {
    /**
     * Throwing here means even a reflective call cannot produce an instance.
     */
    private CanvasUtil() throws Throwable {
        throw new Throwable("can not instantiate CanvasUtil");
    }

    /**
     * Create a rect whose corners may each be rounded. The path starts at the right edge and runs
     * top right -> top left -> bottom left -> bottom right.
     *
     * @param roundTopLeft round the top left corner
     * @param roundTopRight round the top right corner
     * @param roundBottomRight round the bottom right corner
     * @param roundBottomLeft round the bottom left corner
     */
    public static Path roundedRect(Rect rect, float xPx, float yPx, boolean roundTopLeft, boolean roundTopRight, boolean roundBottomRight, boolean roundBottomLeft) {
        // The corner flags are passed on in the same positional order.
        return roundedRect(rect.left, rect.top, rect.right, rect.bottom, xPx, yPx, roundTopLeft, roundTopRight, roundBottomRight, roundBottomLeft);
    }

    /**
     * Create a rect whose corners may each be rounded. The path starts at the right edge and runs
     * top right -> top left -> bottom left -> bottom right.
     *
     * @param roundTopLeft round the top left corner
     * @param roundTopRight round the top right corner
     * @param roundBottomRight round the bottom right corner
     * @param roundBottomLeft round the bottom left corner
     */
    public static Path roundedRect(int left, int top, int right, int bottom, float xPx, float yPx, boolean roundTopLeft, boolean roundTopRight, boolean roundBottomRight, boolean roundBottomLeft) {
        Path path = new Path();
        if (xPx < 0) {
            xPx = 0;
        }
        if (yPx < 0) {
            yPx = 0;
        }
        float width = right - left;
        float height = bottom - top;
        // Radii are capped at half the side so opposite corners never overlap. For a 100x40 rect
        // with yPx 30, yPx becomes 20 and the vertical straight edge is 0.
        if (xPx > width / 2f) {
            xPx = width / 2f;
        }
        if (yPx > height / 2f) {
            yPx = height / 2f;
        }
        // These are the lengths of the straight edges left between the two corners on each side.
        float widthMinusCorners = (width - (2 * xPx));
        float heightMinusCorners = (height - (2 * yPx));

        // Start drawing the rect from the top right point
        path.moveTo(right, top + yPx);

        if (roundTopRight) {
            // Top right corner
            path.rQuadTo(0, -yPx, -xPx, -yPx);
        } else {
            // Top right point
            path.rLineTo(0, -yPx);
            path.rLineTo(-xPx, 0);
        }

        // Straight line
        path.rLineTo(-widthMinusCorners, 0);
        if (roundTopLeft) {
            // Top left corner
            path.rQuadTo(-xPx, 0, -xPx, yPx);
        } else {
            // Top left point
            path.rLineTo(-xPx, 0);
            path.rLineTo(0, yPx);
        }

        // Straight line
        path.rLineTo(0, heightMinusCorners);
        if (roundBottomLeft) {
            // Bottom left corner
            path.rQuadTo(0, yPx, xPx, yPx);
        } else {
            // Bottom left point
            path.rLineTo(0, yPx);
            path.rLineTo(xPx, 0);
        }

        // Straight line
        path.rLineTo(widthMinusCorners, 0);
        if (roundBottomRight) {
            // Bottom right corner
            path.rQuadTo(xPx, 0, xPx, -yPx);
        } else {
            // Bottom right point
            path.rLineTo(xPx, 0);
            path.rLineTo(0, -yPx);
        }

        // This returns exactly to the start point, so close() adds no visible segment.
        path.rLineTo(0, -heightMinusCorners);

        path.close();

        return path;
    }
}
