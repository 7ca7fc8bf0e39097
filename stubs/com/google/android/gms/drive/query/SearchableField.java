/*
 * Stand-in for the Drive Android API's SearchableField (see com.google.android.gms.drive.Drive):
 * the fields the callers filter on, as read from a file's metadata. A deleted file is gone, so no
 * stored file is trashed.
 */
package com.google.android.gms.drive.query;

import com.google.android.gms.drive.Metadata;

import java.util.function.Function;

public final class SearchableField<T> {
    public static final SearchableField<Boolean> TRASHED = new SearchableField<>(metadata -> false);
    public static final SearchableField<String> TITLE = new SearchableField<>(Metadata::getTitle);
    public static final SearchableField<String> MIME_TYPE = new SearchableField<>(Metadata::getMimeType);

    private final Function<Metadata, T> reader;

    private SearchableField(Function<Metadata, T> reader) {
        this.reader = reader;
    }

    T of(Metadata metadata) {
        return reader.apply(metadata);
    }
}
