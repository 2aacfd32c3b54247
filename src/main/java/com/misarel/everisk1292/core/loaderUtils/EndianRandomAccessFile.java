/*
 * Extends RandomAccessFile with reads whose byte order follows a switch set by setBigEndian: with
 * it on, readOrderedBytes reverses each array and readLongOrdered makes the first byte read the
 * least significant; with it off both keep file order.
 */
package com.misarel.everisk1292.core.loaderUtils;

import com.misarel.andJni.JniLib1582703099;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class EndianRandomAccessFile extends RandomAccessFile {
    /**
     * False until setBigEndian is called, so reads start out in file order.
     */
    private boolean bigEndian;

    // reads the bytes and reverses them when the flag is set
    public final void readOrderedBytes(byte[] bytes) throws IOException {
        int i = 0;
        super.readFully(bytes);
        if (this.bigEndian) {
            while (i < bytes.length / 2) {
                byte b = bytes[i];
                bytes[i] = bytes[(bytes.length - i) - 1];
                bytes[(bytes.length - i) - 1] = b;
                i++;
            }
        }
    }

    public final int readIntOrdered() {
        return JniLib1582703099.cI(this, 110);
    }

    public final void setBigEndian(boolean bigEndian) {
        this.bigEndian = bigEndian;
    }

    public final long readLongOrdered() throws IOException {
        byte[] bytes = new byte[8];
        // readFully throws EOFException when fewer than 8 bytes remain, so no partial value is
        // ever built.
        super.readFully(bytes);
        long value = 0;
        int i;
        if (this.bigEndian) {
            for (i = 7; i >= 0; i--) {
                // Masking with 255L shifted by the same amount drops the sign extension of the
                // cast byte, e.g. byte 0xFF at i = 0 adds 255, and bytes 01 00 00 00 00 00 00 00
                // give 1.
                value += (255L << (i * 8)) & (((long) bytes[i]) << (i * 8));
            }
        } else {
            for (i = 0; i <= 7; i++) {
                // Byte i lands at bit (7 - i) * 8, so 01 00 00 00 00 00 00 00 gives
                // 0x0100000000000000.
                value += (255L << ((7 - i) * 8)) & (((long) bytes[i]) << ((7 - i) * 8));
            }
        }
        return value;
    }

    public EndianRandomAccessFile(File file, String str) throws FileNotFoundException {
        super(file, str);
    }

    public final short readShortOrdered() {
        return JniLib1582703099.cS(this, 111);
    }
}
