/*
 * Glide decoder that turns a GIF input stream into a resource. It reads the whole stream into a
 * byte array, wraps the array in a ByteBuffer and hands it to the buffer-based GIF decoder along
 * with the requested size and options. handles accepts a stream only when animation is not
 * disabled and the header parsers identify a GIF.
 */
package app.gif;

import android.util.Log;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;
import com.bumptech.glide.load.resource.gif.GifOptions;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class GifStreamDecoder implements ResourceDecoder {
    public final ByteBufferGifDecoder bufferDecoder;
    public final ArrayPool byteArrayPool;
    public final ArrayList parsers;

    public GifStreamDecoder(ArrayList parsers, ByteBufferGifDecoder bufferDecoder, ArrayPool byteArrayPool) {
        this.parsers = parsers;
        this.bufferDecoder = bufferDecoder;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        // The animation option is checked first, so when animation is disabled the stream is never
        // read; otherwise the parsers inspect the header using the shared array pool.
        return !((Boolean) options.get(GifOptions.DISABLE_ANIMATION)).booleanValue() && ImageHeaderParserUtils.getType(this.parsers, (InputStream) source, this.byteArrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) {
        InputStream inputStream = (InputStream) source;
        // Reads at most 16384 bytes per call until read returns -1; for example, a 40000-byte
        // stream can arrive as 16384, 16384 and 7232 bytes. toByteArray then copies the whole GIF
        // into a second array.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        byte[] byteArray;
        try {
            byte[] buffer = new byte[16384];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byteArrayOutputStream.flush();
            byteArray = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            // Level 5 is Log.WARN; the warning is printed only when the tag is loggable at that
            // level.
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            byteArray = null;
        }
        if (byteArray == null) {
            // A failed read yields null rather than an exception, so the caller receives no
            // resource.
            return null;
        }
        return this.bufferDecoder.decode(ByteBuffer.wrap(byteArray), width, height, options);
    }
}
