/*
 * Opens a file read-only as an EndianRandomAccessFile and wraps it in a ZipEntryReader exposed
 * through getZipReader; close and finalize hand this holder to JniLib1582703099 with keys 112 and
 * 113.
 */
package com.misarel.everisk1292.core.loaderUtils;

import com.misarel.andJni.JniLib1582703099;

import java.io.File;
import java.io.IOException;

public final class ZipFileHolder {
    private String fileName;
    private EndianRandomAccessFile randomAccessFile;
    private ZipEntryReader zipReader;

    public ZipFileHolder(File file) throws IOException {
        try {
            this.randomAccessFile = new EndianRandomAccessFile(file, "r");
            this.zipReader = new ZipEntryReader(this.randomAccessFile);
            this.fileName = file.getName();
        } finally {
            // If opening the file or building the reader throws, zipReader is still null, so
            // close() runs before the exception propagates.
            if (this.zipReader == null) {
                close();
            }
        }
    }

    public final void close() {
        JniLib1582703099.cV(this, 112);
    }

    public final ZipEntryReader getZipReader() {
        return this.zipReader;
    }

    static long readLength(EndianRandomAccessFile endianRandomAccessFile) {
        return JniLib1582703099.cJ(endianRandomAccessFile, 114);
    }

    @Override
    protected final void finalize() {
        JniLib1582703099.cV(this, 113);
    }
}
