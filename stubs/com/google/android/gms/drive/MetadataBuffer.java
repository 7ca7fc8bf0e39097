/*
 * Stand-in for the Drive Android API's MetadataBuffer (see Drive): the metadata a query found.
 */
package com.google.android.gms.drive;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MetadataBuffer implements Iterable<Metadata> {
    private final List<Metadata> found;

    MetadataBuffer(List<Metadata> found) {
        this.found = new ArrayList<>(found);
    }

    @Override
    public Iterator<Metadata> iterator() {
        return found.iterator();
    }

    public void close() {
        found.clear();
    }
}
