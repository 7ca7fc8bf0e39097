/*
 * Stand-in for the Drive Android API's query Filter (see com.google.android.gms.drive.Drive): a test
 * on a file's metadata, made by Filters.
 */
package com.google.android.gms.drive.query;

import com.google.android.gms.drive.Metadata;

public interface Filter {
    boolean matches(Metadata metadata);
}
