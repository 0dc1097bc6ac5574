/*
 * Decodes an LZMA stream. Each step reads bits through rangeDecoder.a against short probability
 * tables held here, choosing between a literal byte, a new match and a repeated match. The choice
 * is driven by the 0 to 11 state in state.retryCount and by the position masked with dictSize.
 * Literal bytes are stored into input, and matches shift the four recent distances in reps before
 * input.a receives a distance and a length. The tables must be reset before decoding, and the
 * constructor does this only after all of them, literals included, exist.
 */
package app.lzma;

import androidx.appcompat.app.f0_2;

import java.io.IOException;

public final class LzmaDecoder {
    /**
     * Holds the position mask (1 << posBits) - 1, not a size. For example, posBits 2 gives 3, so
     * positions cycle 0 to 3.
     */
    public final int dictSize;
    public final short[] isRep;
    public final short[] isRepG0;
    public final short[] isRepG1;
    public final short[] isRepG2;
    public final short[] align;
    /**
     * Indexed by state and then by masked position. A 0 bit from this table means a literal, and a
     * 1 bit means a match of some kind.
     */
    public final short[][] posSlot;
    public final short[][] isRep0Long;
    /**
     * Four tables of 64 entries; the match length picks which one supplies the distance slot.
     */
    public final short[][] posSlotTables;
    /**
     * Ten tables for slots 4 to 13, sized 2, 2, 4, 4 and so on up to 32, so each slot's
     * reverse-bit tree fits its table.
     */
    public final short[][] specPos;
    public final e9.a_2 input;
    public final g9.a_2 rangeDecoder;
    /**
     * The four most recent match distances, with reps[0] the newest. New matches and reps reorder
     * them.
     */
    public final int[] reps = new int[4];
    public final LiteralTable literals;
    public final a1.b_2 lenDecoder;
    public final a1.b_2 repLenDecoder;
    /**
     * Only retryCount is used, as the decoder state. Every transition in decode keeps it between 0
     * and 11, which matches the 12 rows of the state-indexed tables.
     */
    public final ContentCache state = new ContentCache();

    /**
     * posBits must be at most 4, because the masked position indexes the 16 columns of posSlot and
     * isRep0Long.
     */
    public LzmaDecoder(e9.a_2 inputBuffer, g9.a_2 outWindow, int literalBits, int literalPosBits, int posBits) {
        short[][] matchTable = new short[12][16];
        this.posSlot = matchTable;
        this.isRep = new short[12];
        this.isRepG0 = new short[12];
        this.isRepG1 = new short[12];
        this.isRepG2 = new short[12];
        this.isRep0Long = new short[12][16];
        this.posSlotTables = new short[4][64];
        this.specPos = new short[][]{new short[2], new short[2], new short[4], new short[4], new short[8], new short[8], new short[16], new short[16], new short[32], new short[32]};
        this.align = new short[16];
        this.dictSize = (1 << posBits) - 1;
        this.lenDecoder = new a1.b_2(this);
        this.repLenDecoder = new a1.b_2(this);
        this.input = inputBuffer;
        this.rangeDecoder = outWindow;
        // literals must be assigned before reset(), because reset walks literals.slots.
        this.literals = new LiteralTable(this, literalBits, literalPosBits);
        reset();
    }

    // Decodes literals, matches and repeated matches until the output window is full.
    public final void decode() throws IOException {
        e9.a_2 outWindow = input;
        int i = outWindow.g;
        if (i > 0) {
            outWindow.a(outWindow.h, i);
        }
        while (true) {
            if (input.d >= input.f)
                break;

            // Only the low posBits of input.d are kept. For example, d 13 with a mask of 3 gives
            // 1.
            int position = dictSize & input.d;
            if (rangeDecoder.a(posSlot[state.retryCount], position) == 0) {
                LiteralTable literalDecoder = literals;
                e9.a_2 input = ((LzmaDecoder) literalDecoder.owner).input;
                int d = input.d;
                int prevIndex = d - 1;
                // When d is 0, prevIndex is -1, so input.b is added to wrap it.
                if (d <= 0) {
                    prevIndex += input.b;
                }
                int prevByte = input.a[prevIndex] & 0xff;
                int pos = prevByte >> (8 - literalDecoder.numBits);
                // The high numBits of the previous byte and the masked position choose the slot.
                // For example, numBits 3 with prevByte 229 gives 229 >> 5 = 7; d 6 with mask 3
                // adds (6 & 3) << 3 = 16, giving slot 23.
                f0_2 decoder2 = ((f0_2[]) literalDecoder.slots)[pos + ((d & literalDecoder.mask) << literalDecoder.numBits)];
                LzmaDecoder lzmaDecoder = (LzmaDecoder) ((LiteralTable) decoder2.c).owner;
                int retryCount = lzmaDecoder.state.retryCount;
                int symbol = 1;
                // States below 7 can only follow a literal. Here symbol starts at 1 and gains one
                // bit per step until it reaches 256 or more, and its low 8 bits are the byte.
                if (retryCount < 7) {
                    do {
                        symbol = lzmaDecoder.rangeDecoder.a((short[]) decoder2.b, symbol) | (symbol << 1);
                    } while (symbol < 256);
                } else {
                    // Matched literal: the byte at distance rep0 steers the probabilities.
                    int offset = 256;
                    int rep0 = lzmaDecoder.reps[0];
                    e9.a_2 lzmaInputBuffer = lzmaDecoder.input;
                    int current = lzmaInputBuffer.d;
                    // matchIndex lies rep0 + 1 places back from input.d and is wrapped by input.b
                    // when rep0 >= current.
                    int matchIndex = (current - rep0) - 1;
                    if (rep0 >= current)
                        matchIndex += lzmaInputBuffer.b;
                    int matchByte = lzmaInputBuffer.a[matchIndex] & 0xff;
                    while (true) {
                        matchByte <<= 1;
                        int matchBit = matchByte & offset;
                        int bit = lzmaDecoder.rangeDecoder.a((short[]) decoder2.b, offset + matchBit + symbol);
                        symbol = (symbol << 1) | bit;
                        // offset stays 256 while each decoded bit equals the match byte's bit and
                        // drops to 0 at the first difference. For example, bit 1 with matchBit 0
                        // makes ~0 ^ -1 = 0, so later bits use the plain part of the table.
                        offset &= ~matchBit ^ (0 - bit);
                        if (symbol >= 256) {
                            break;
                        }
                    }
                }
                e9.a_2 input2 = lzmaDecoder.input;
                byte b = (byte) symbol;
                int d2 = input2.d;
                input2.d = d2 + 1;
                input2.a[d2] = b;
                int written = input2.d;
                if (input2.e < written) {
                    input2.e = written;
                }
                ContentCache stateDecoder = lzmaDecoder.state;
                int retryCount2 = stateDecoder.retryCount;
                // After a literal, states 0 to 3 become 0, states 4 to 9 drop by 3, and states 10
                // and 11 drop by 6, so the result is always below 7.
                if (retryCount2 <= 3) {
                    stateDecoder.retryCount = 0;
                } else if (retryCount2 <= 9) {
                    stateDecoder.retryCount = retryCount2 - 3;
                } else {
                    stateDecoder.retryCount = retryCount2 - 6;
                }
            } else {
                int isRepBit = rangeDecoder.a(isRep, state.retryCount);
                int[] distances = reps;
                int len = 1;
                if (isRepBit == 0) {
                    // A new match sets state 7 when coming from a literal state and 10 otherwise.
                    // The three older distances shift down, dropping reps[3].
                    state.retryCount = state.retryCount < 7 ? 7 : 10;
                    distances[3] = distances[2];
                    distances[2] = distances[1];
                    distances[1] = distances[0];

                    len = lenDecoder.a(position);
                    // The length minus 2 picks the table, capped at 3: length 2 uses table 0, and
                    // lengths of 5 and above use table 3. A length below 2 would give a negative
                    // index.
                    int posSlotState = (len < 6) ? (len - 2) : 3;
                    int distSlot = rangeDecoder.b(posSlotTables[posSlotState]);
                    if (distSlot >= 4) {
                        int numBits = (distSlot >> 1) - 1;
                        // The base is 2 or 3, shifted by numBits. For example, slot 9 gives
                        // numBits 3 and a base of 3 << 3 = 24.
                        distances[0] = ((distSlot & 1) | 2) << numBits;
                        if (distSlot < 14) {
                            distSlot -= 4;
                            short[] posEncoders = specPos[distSlot];
                            int reverseBits = 0;
                            int treeIndex = 1;
                            // The first bit decoded is the lowest, so bits 1, 1, 0 give 3, and
                            // slot 9 would then yield 27.
                            for (int bitIndex = 0; bitIndex < numBits; bitIndex++) {
                                int bit = rangeDecoder.a(posEncoders, treeIndex);
                                treeIndex = (treeIndex << 1) | bit;
                                reverseBits |= bit << bitIndex;
                            }
                            distances[0] = distances[0] | reverseBits;
                        } else {
                            // Direct bits without probabilities, then four aligned bits.
                            int directBits = 0;
                            // Each step halves rangeDecoder.a, and borrow is the sign bit of b -
                            // a. When that difference is not negative, a is taken from b and the
                            // bit is 1; otherwise b stays and the bit is 0. Slot 14, for example,
                            // reads 6 - 4 = 2 bits here on top of a base of 128.
                            for (int count = numBits - 4; count > 0; count--) {
                                g9.a_2 rangeDecoder2 = rangeDecoder;
                                rangeDecoder2.d();
                                rangeDecoder2.a >>>= 1;
                                int code = rangeDecoder2.b;
                                int borrow = (code - rangeDecoder2.a) >>> 31;
                                rangeDecoder2.b = code - (rangeDecoder2.a & (borrow - 1));
                                directBits = (directBits << 1) | (1 - borrow);
                            }
                            distances[0] = distances[0] | (directBits << 4);
                            int alignBits = 0;
                            int alignIndex = 1;
                            // The four lowest distance bits come from the align table, again
                            // lowest bit first.
                            for (int bitIndex = 0; bitIndex < 4; bitIndex++) {
                                int bit = rangeDecoder.a(align, alignIndex);
                                alignIndex = (alignIndex << 1) | bit;
                                alignBits |= bit << bitIndex;
                            }
                            distances[0] = distances[0] | alignBits;
                        }
                    } else {
                        // Slots 0 to 3 are used directly as the distance.
                        distances[0] = distSlot;
                    }
                } else {
                    // The G0, G1 and G2 bits choose which saved distance to reuse. The chosen
                    // distance moves to reps[0], and the ones it passed shift down by one place.
                    int repState = this.state.retryCount;
                    int isRepG0Bit = rangeDecoder.a(isRepG0, repState);
                    int state2 = 11;
                    boolean shortRep = false;
                    if (isRepG0Bit == 0) {
                        int isRep0LongBit = rangeDecoder.a(isRep0Long[this.state.retryCount], position);
                        // A short rep reuses reps[0] with len left at 1. It sets state 9 after a
                        // literal state, 11 otherwise, and reads no length.
                        if (isRep0LongBit == 0) {
                            ContentCache currentState = this.state;
                            if (currentState.retryCount < 7) {
                                state2 = 9;
                            }
                            currentState.retryCount = state2;
                            shortRep = true;
                        }

                    } else {
                        int isRepG1Bit = rangeDecoder.a(isRepG1, repState);
                        int distance;
                        if (isRepG1Bit == 0) {
                            distance = distances[1];
                        } else {
                            int isRepG2Bit = rangeDecoder.a(isRepG2, repState);
                            if (isRepG2Bit == 0) {
                                distance = distances[2];
                            } else {
                                distance = distances[3];
                                distances[3] = distances[2];
                            }
                            distances[2] = distances[1];
                        }
                        distances[1] = distances[0];
                        distances[0] = distance;
                    }
                    if (!shortRep) {
                        // Every other rep sets state 8 or 11 and takes its length from
                        // repLenDecoder.
                        this.state.retryCount = this.state.retryCount < 7 ? 8 : 11;
                        len = repLenDecoder.a(position);
                    }
                }
                // Matches and reps both end here with reps[0] and len; for a short rep, len is 1.
                input.a(distances[0], len);
            }
        }
        this.rangeDecoder.d();
    }

    public final void reset() {
        // Clears the distances and the state, then passes every table, each literal slot's
        // included, to g9.a_2.c, and calls b() on both length decoders.
        this.reps[0] = 0;
        this.reps[1] = 0;
        this.reps[2] = 0;
        this.reps[3] = 0;
        this.state.retryCount = 0;
        for (int i = 0; i < this.posSlot.length; i++) {
            g9.a_2.c(this.posSlot[i]);
        }
        g9.a_2.c(this.isRep);
        g9.a_2.c(this.isRepG0);
        g9.a_2.c(this.isRepG1);
        g9.a_2.c(this.isRepG2);
        for (int i = 0; i < this.isRep0Long.length; i++) {
            g9.a_2.c(this.isRep0Long[i]);
        }
        for (int i = 0; i < this.posSlotTables.length; i++) {
            g9.a_2.c(this.posSlotTables[i]);
        }
        for (int i = 0; i < this.specPos.length; i++) {
            g9.a_2.c(this.specPos[i]);
        }
        g9.a_2.c(this.align);
        for (int i = 0; i < ((f0_2[]) this.literals.slots).length; i++) {
            // Each literal slot's table is reached through its b field, cast to short[].
            g9.a_2.c(((short[]) ((f0_2[]) this.literals.slots)[i].b));
        }
        this.lenDecoder.b();
        this.repLenDecoder.b();
    }
}
