/*
 * Stand-in for the Drive Android API's DriveContents (see Drive): the bytes of an opened file, or
 * those written for a new one until DriveFolder.createFile stores them.
 */
package com.google.android.gms.drive;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DriveContents {
    private final byte[] read;
    final ByteArrayOutputStream written = new ByteArrayOutputStream();

    DriveContents(byte[] read) {
        this.read = read;
    }

    public InputStream getInputStream() {
        return new ByteArrayInputStream(read);
    }

    public OutputStream getOutputStream() {
        return written;
    }
}
