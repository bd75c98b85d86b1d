/*
 * Blurs a decoded image in place as a Fresco postprocessor. process copies the bitmap's pixels
 * into an int array and runs a triangle-weighted sliding window along each row into separate red,
 * green and blue arrays. It then runs the same window down each column, reading from those arrays
 * and writing back into the pixel array, and finally writes that array into the same bitmap. Both
 * passes share the ring buffer, the division table and the edge offset array.
 */
package com.example.butterflys.butterflys.widget;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.BasePostprocessor;

class BlurPostprocessor extends BasePostprocessor {
    final FrescoDraweeView view;

    BlurPostprocessor(FrescoDraweeView frescoDraweeView) {
        this.view = frescoDraweeView;
    }

    @Override
    public String getName() {
        return "blurPostprocessor";
    }

    // Stack blur with a radius of 23, applied in place: a horizontal pass into
    // separate channel arrays, then a vertical pass back into the pixels.
    @Override
    public void process(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int widthMax = width - 1;
        int heightMax = height - 1;
        int size = width * height;
        int[] red = new int[size];
        int[] green = new int[size];
        int[] blue = new int[size];
        // Holds the offset of the pixel that enters the window: one per column in the row pass,
        // and one per row, already multiplied by width, in the column pass. It is sized to the
        // longer side so both passes fit.
        int[] edgeOffsets = new int[Math.max(width, height)];
        // lookup table dividing a weighted channel sum by 576 (24 * 24)
        int[] divide = new int[147456];
        // The weights 24 - |k| for k from -23 to 23 add up to 576, so each output is a weighted
        // mean. The largest possible sum, 255 * 576 = 146880, stays under the table size 256 * 576
        // = 147456.
        for (int i = 0; i < 147456; i++) {
            divide[i] = i / 576;
        }
        // ring buffer of 47 (2 * 23 + 1) RGB entries
        int[][] stack = new int[47][3];
        // index walks every pixel in order and equals rowStart at the start of each row; rowStart
        // is used to find the pixel entering the window.
        int rowStart = 0;
        int index = 0;
        for (int y = 0; y < height; y++) {
            // Sum is the weighted window total; Out adds up the 24 entries at or left of the
            // centre, and In the 23 entries to its right.
            int blueIn = 0;
            int redIn = 0;
            int blueOut = 0;
            int greenOut = 0;
            int redOut = 0;
            int blueSum = 0;
            int greenSum = 0;
            int redSum = 0;
            int greenIn = 0;
            for (int k = -23; k <= 23; k++) {
                // Reads past either end of the row repeat the edge pixel, so k = -5 reads column 0
                // and, in a 10-wide row, k = 15 reads column 9.
                int pixel = pixels[Math.min(widthMax, Math.max(k, 0)) + index];
                int[] entry = stack[k + 23];
                entry[0] = (0xff0000 & pixel) >> 16;
                entry[1] = (0xff00 & pixel) >> 8;
                entry[2] = pixel & 0xff;
                int weight = 24 - Math.abs(k);
                redSum += entry[0] * weight;
                greenSum += entry[1] * weight;
                blueSum += weight * entry[2];
                if (k > 0) {
                    redIn += entry[0];
                    greenIn += entry[1];
                    blueIn += entry[2];
                } else {
                    redOut += entry[0];
                    greenOut += entry[1];
                    blueOut += entry[2];
                }
            }
            // The pointer marks the centre slot; 23 slots behind it, at (pointer - 23 + 47) % 47,
            // sits the oldest entry, which leaves first.
            int stackPointer = 23;
            for (int x = 0; x < width; x++) {
                red[index] = divide[redSum];
                green[index] = divide[greenSum];
                blue[index] = divide[blueSum];
                // One step right: subtracting Out lowers every left-side weight by one, and the
                // oldest entry leaves Out. Its slot takes the pixel 24 columns ahead, which joins
                // In, and adding In raises the right side. The next slot then crosses from In to
                // Out as the new centre.
                redSum -= redOut;
                greenSum -= greenOut;
                blueSum -= blueOut;
                int[] entry = stack[(stackPointer - 23 + 47) % 47];
                redOut -= entry[0];
                greenOut -= entry[1];
                blueOut -= entry[2];
                // Offsets depend only on x, so they are filled on the first row and reused for all
                // rows; in a 110-wide row, x = 100 reads column min(124, 109) = 109.
                if (y == 0) {
                    edgeOffsets[x] = Math.min(x + 23 + 1, widthMax);
                }
                int pixel = pixels[edgeOffsets[x] + rowStart];
                entry[0] = (0xff0000 & pixel) >> 16;
                entry[1] = (0xff00 & pixel) >> 8;
                entry[2] = pixel & 0xff;
                redIn += entry[0];
                greenIn += entry[1];
                blueIn += entry[2];
                redSum += redIn;
                greenSum += greenIn;
                blueSum += blueIn;
                stackPointer = (stackPointer + 1) % 47;
                int[] next = stack[stackPointer];
                redOut += next[0];
                greenOut += next[1];
                blueOut += next[2];
                redIn -= next[0];
                greenIn -= next[1];
                blueIn -= next[2];
                index++;
            }
            rowStart += width;
        }
        // The column pass reads only the channel arrays, so overwriting pixels column by column
        // cannot affect later columns, and each pixel's alpha is still its original value.
        for (int x = 0; x < width; x++) {
            int blueIn = 0;
            // offsetY starts 23 rows above the top; Math.max clamps those rows to row 0, so the
            // top pixel repeats.
            int offsetY = -23 * width;
            int redIn = 0;
            int blueOut = 0;
            int greenOut = 0;
            int redOut = 0;
            int blueSum = 0;
            int greenSum = 0;
            int redSum = 0;
            int greenIn = 0;
            for (int k = -23; k <= 23; k++) {
                int offset = Math.max(0, offsetY) + x;
                int[] entry = stack[k + 23];
                entry[0] = red[offset];
                entry[1] = green[offset];
                entry[2] = blue[offset];
                int weight = 24 - Math.abs(k);
                redSum = red[offset] * weight + redSum;
                greenSum = green[offset] * weight + greenSum;
                blueSum = blue[offset] * weight + blueSum;
                if (k > 0) {
                    redIn += entry[0];
                    greenIn += entry[1];
                    blueIn += entry[2];
                } else {
                    redOut += entry[0];
                    greenOut += entry[1];
                    blueOut += entry[2];
                }
                if (k < heightMax) {
                    offsetY += width;
                }
            }
            int pixelIndex = x;
            int stackPointer = 23;
            for (int y = 0; y < height; y++) {
                // keep the alpha channel, replace RGB with the blurred values
                pixels[pixelIndex] = (0xff000000 & pixels[pixelIndex]) | (divide[redSum] << 16) | (divide[greenSum] << 8) | divide[blueSum];
                redSum -= redOut;
                greenSum -= greenOut;
                blueSum -= blueOut;
                int[] entry = stack[(stackPointer - 23 + 47) % 47];
                redOut -= entry[0];
                greenOut -= entry[1];
                blueOut -= entry[2];
                // Refilled on the first column, replacing the row pass's values with row offsets
                // already multiplied by width.
                if (x == 0) {
                    edgeOffsets[y] = Math.min(y + 24, heightMax) * width;
                }
                int offset = edgeOffsets[y] + x;
                entry[0] = red[offset];
                entry[1] = green[offset];
                entry[2] = blue[offset];
                redIn += entry[0];
                greenIn += entry[1];
                blueIn += entry[2];
                redSum += redIn;
                greenSum += greenIn;
                blueSum += blueIn;
                stackPointer = (stackPointer + 1) % 47;
                int[] next = stack[stackPointer];
                redOut += next[0];
                greenOut += next[1];
                blueOut += next[2];
                redIn -= next[0];
                greenIn -= next[1];
                blueIn -= next[2];
                pixelIndex += width;
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
