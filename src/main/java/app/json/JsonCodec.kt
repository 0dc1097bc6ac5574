/*
 * Encodes values to JSON text and decodes them back, using a shared default JsonConfig and an
 * empty serializers module. Encoding borrows a char array from a synchronized pool for a
 * TextBuffer, writes through JsonSupport and releases the buffer in a finally block. Decoding runs
 * a StreamingDecoder over a StringLexer, then scans the rest of the input and fails unless only
 * whitespace is left.
 */
package app.json

import androidx.datastore.preferences.protobuf.k
import app.error.SerialStrategy
import app.json3.BufferPools
import app.json3.JsonSupport
import app.json3.JsonValueKind
import app.json3.StreamingDecoder
import app.json3.StringLexer
import app.json3.WorkerCache
import app.serialization.ModuleDefaults
import app.sync2.ItemNoMapper
import app.task.TextBuffer

public class JsonCodec {

    public val configuration: JsonConfig = JsonConfig()

    public val serializersModule: ItemNoMapper = ModuleDefaults.empty

    public val encodingState: WorkerCache = WorkerCache(0)

    public fun encodeToString(serializer: SerialStrategy, value: Any?): String {
        val sb = TextBuffer(5, '\u0000')
        val pool: k = BufferPools.charArrays
        var chars: CharArray? = null
        // Reuse a pooled char array when one is available.
        synchronized(pool) {
            // The deque is popped from its end inside the pool's lock, so concurrent calls here
            // never take the same array.
            val arrays = pool.b as ArrayDeque<*>
            val taken = (if (arrays.isEmpty()) null else arrays.removeLast()) as CharArray?
            if (taken != null) {
                pool.a -= taken.size
                chars = taken
            }
        }
        // When the pool has nothing to give, a fresh 128-char array is used instead.
        sb.buffer = chars ?: CharArray(128)
        try {
            JsonSupport.encodeByWriter(this, sb, serializer, value)
            return sb.toString()
        } finally {
            // This sits in finally, so the buffer is released whether encoding returns or throws.
            sb.releaseBuffer()
        }
    }

    public fun decodeFromString(deserializer: SerialStrategy, string: String): Any? {
        val lexer = StringLexer(string)
        val input = StreamingDecoder(this, JsonValueKind.OBJ, lexer, deserializer.descriptor)
        val result = input.decodeSerializableValue(deserializer)
        // Skip trailing whitespace; any other character left over is an error.
        var position = lexer.currentPosition
        // The token stays 10 only when the scan runs off the end of the input. Any non-whitespace
        // character replaces it with that character's token class.
        var token: Byte = 10
        while (true) {
            token = 10
            val source = lexer.source
            // A position of -1 also counts as end of input. For example, with source "{}  " and
            // position 2 after decoding, the two spaces are skipped, position reaches 4, the
            // length, and the token stays 10.
            if (position == -1 || position >= source.length) {
                lexer.currentPosition = source.length
                break
            }
            val next = position + 1
            val ch = source[position]
            if (ch != ' ' && ch != '\n' && ch != '\r' && ch != '\t') {
                lexer.currentPosition = next
                token = JsonSupport.charToTokenClass(ch)
                break
            }
            position = next
        }
        if (token != 10.toByte()) {
            // currentPosition was already moved past the offending character, so subtracting 1
            // points at it. With "{}x", the message names x, at index 2.
            val invalidPosition = lexer.currentPosition - 1
            lexer.fail("Expected EOF after parsing, but had ${lexer.source[invalidPosition]} instead")
        }
        return result
    }

    public companion object {
        /**
         * Shared instance that uses the no-argument JsonConfig.
         */
        public val Default: JsonCodec = JsonCodec()
    }
}
