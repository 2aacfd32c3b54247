package com.misarel.everisk1292.core.loaderUtils;

import java.io.IOException;

/**
 * Reads the header of an ELF file (a .so): its class (32 or 64 bit) and machine (e_machine, e.g. 3
 * x86, 8 mips, 40 arm, 62 x86_64, 183 aarch64).
 */
public final class ZipEntryReader {
    private final boolean is64Bit;
    private final int machine;

    public ZipEntryReader(EndianRandomAccessFile file) throws IOException {
        byte[] ident = new byte[16];
        file.seek(0);
        file.readFully(ident);
        if (ident[0] != 0x7f || ident[1] != 'E' || ident[2] != 'L' || ident[3] != 'F') {
            throw new IOException("not an ELF file");
        }
        // e_ident[EI_CLASS]: 1 = 32 bit, 2 = 64 bit
        this.is64Bit = ident[4] == 2;
        // e_ident[EI_DATA]: 1 = little endian. The file's flag reverses what it reads, which turns
        // little-endian fields into the high-byte-first order read below.
        file.setBigEndian(ident[5] == 1);
        byte[] half = new byte[2];
        // e_type, then e_machine
        file.readOrderedBytes(half);
        file.readOrderedBytes(half);
        this.machine = ((half[0] & 0xff) << 8) | (half[1] & 0xff);
    }

    public int getMachine() {
        return this.machine;
    }

    public boolean is64Bit() {
        return this.is64Bit;
    }
}
