/*
 * Holds the literal slot objects for LzmaDecoder. The slot count is 2^(numBits + posBits), and
 * mask keeps the low posBits of a position: numBits 3 with posBits 2 gives 32 slots and mask 3.
 * The one-argument constructor leaves slots null and mask at -1.
 */
package app.lzma;

import androidx.appcompat.app.f0_2;

public final class LiteralTable {
    public final int numBits;
    public Object slots;
    public Object owner;
    public int mask;

    public LiteralTable(int numBits) {
        this.mask = -1;
        this.numBits = numBits;
    }

    public LiteralTable(LzmaDecoder lzmaDecoder, int numBits, int posBits) {
        this.owner = lzmaDecoder;
        this.numBits = numBits;
        this.mask = (1 << posBits) - 1;
        this.slots = new f0_2[(1 << (numBits + posBits))];
        for (int i = 0; i < ((f0_2[]) this.slots).length; i++) {
            ((f0_2[]) slots)[i] = new f0_2(this);
        }
    }
}
