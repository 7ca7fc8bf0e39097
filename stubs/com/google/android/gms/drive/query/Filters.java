/*
 * Stand-in for the Drive Android API's query Filters (see com.google.android.gms.drive.Drive).
 */
package com.google.android.gms.drive.query;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Filters run locally here, not passed to Play services.
 */
public class Filters {
    private Filters() {
    }

    public static <T> Filter eq(SearchableField<T> field, T value) {
        return metadata -> Objects.equals(field.of(metadata), value);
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
