/*
 * Encodes the text with ZXing's MultiFormatWriter at the requested size, then copies the bit
 * matrix into an ARGB bitmap one pixel at a time: set bits become black and clear bits white.
 */
package com.gardetra.android.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

/** Draws text as a QR code (ZXing), black on white. */
object QrCodeGenerator {
    @JvmStatic
    fun createBitmap(text: String?, width: Int, height: Int): Bitmap {
        val matrix = MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, width, height)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        for (x in 0 until matrix.width) {
            for (y in 0 until matrix.height) {
                bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    }
}
