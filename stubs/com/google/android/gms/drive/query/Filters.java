/*
 * Stand-in for the Drive Android API's query Filters (see com.google.android.gms.drive.Drive). A
 * field the folder does not keep (the MIME type) is unknown, and a filter on it passes.
 */
package com.google.android.gms.drive.query;

import java.util.ArrayList;
import java.util.List;

public class Filters {
    private Filters() {
    }

    public static <T> Filter eq(SearchableField<T> field, T value) {
        return metadata -> {
            T stored = field.of(metadata);
            return stored == null || stored.equals(value);
        };
    }

    public static Filter and(List<Filter> filters) {
        List<Filter> all = new ArrayList<>(filters);
        return metadata -> {
            for (Filter filter : all) {
                if (!filter.matches(metadata)) return false;
            }
            return true;
        };
    }
}
