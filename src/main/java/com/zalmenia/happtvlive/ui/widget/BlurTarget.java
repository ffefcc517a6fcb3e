package com.zalmenia.happtvlive.ui.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * A Picasso Target that blurs the loaded bitmap and hands the result to its callback, or null when
 * the load failed. The image view shows the placeholder (or nothing) while the load runs. Picasso
 * holds targets weakly, so the caller keeps this one referenced until the load completes.
 */
public class BlurTarget implements Target {

    /**
     * The bitmap is shrunk by this factor before blurring, which keeps the blur cheap and widens it.
     */
    private static final int SCALE = 4;
    private static final int RADIUS = 4;
    /**
     * Three box blurs in a row come close to a Gaussian blur.
     */
    private static final int PASSES = 3;

    public interface Callback {
        void onBlurred(@Nullable Bitmap bitmap);
    }

    private final ImageView mImageView;
    private final Callback mCallback;

    public BlurTarget(ImageView imageView, Callback callback) {
        mImageView = imageView;
        mCallback = callback;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        mCallback.onBlurred(blur(bitmap));
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        mCallback.onBlurred(null);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        mImageView.setImageDrawable(placeHolderDrawable);
    }

    /**
     * Returns a blurred, downscaled copy; the source is left as it is, since Picasso may cache it.
     */
    private static Bitmap blur(Bitmap source) {
        int width = Math.max(1, source.getWidth() / SCALE);
        int height = Math.max(1, source.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        if (small != source) {
            small.recycle();
        }
        for (int i = 0; i < PASSES; i++) {
            // Each call blurs the rows and transposes, so the second one blurs the columns and
            // turns the image back.
            blurRows(pixels, buffer, width, height);
            blurRows(buffer, pixels, height, width);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Averages each pixel of in (width x height) with the RADIUS pixels on either side in its
     * row, the edge pixels repeating, and writes the result transposed into out (height x width).
     */
    private static void blurRows(int[] in, int[] out, int width, int height) {
        int size = RADIUS * 2 + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -RADIUS; i <= RADIUS; i++) {
                int pixel = in[row + Math.min(Math.max(i, 0), width - 1)];
                a += pixel >>> 24;
                r += (pixel >> 16) & 0xff;
                g += (pixel >> 8) & 0xff;
                b += pixel & 0xff;
            }
            for (int x = 0; x < width; x++) {
                out[x * height + y] = ((a / size) << 24) | ((r / size) << 16) | ((g / size) << 8) | (b / size);
                int added = in[row + Math.min(x + RADIUS + 1, width - 1)];
                int removed = in[row + Math.max(x - RADIUS, 0)];
                a += (added >>> 24) - (removed >>> 24);
                r += ((added >> 16) & 0xff) - ((removed >> 16) & 0xff);
                g += ((added >> 8) & 0xff) - ((removed >> 8) & 0xff);
                b += (added & 0xff) - (removed & 0xff);
            }
        }
    }
}
