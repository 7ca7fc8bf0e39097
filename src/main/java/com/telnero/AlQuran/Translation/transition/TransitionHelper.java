/*
 * Builds shared-element pairs for an activity transition. The window's status bar background (when
 * requested) and navigation bar background come first, then any caller-supplied pairs.
 */
package com.telnero.AlQuran.Translation.transition;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TransitionHelper {
    public TransitionHelper() {
    }

    /**
     * Bar views not found in the decor are left out. A null array, or a varargs call whose only
     * argument is null, adds no caller pairs, so only the bar views are returned.
     */
    public static Pair<View, String>[] createSafeTransitionParticipants(@NonNull Activity activity, boolean includeStatusBar, @Nullable Pair... otherParticipants) {
        View decor = activity.getWindow().getDecorView();
        View statusBar = includeStatusBar ? decor.findViewById(android.R.id.statusBarBackground) : null;
        View navBar = decor.findViewById(android.R.id.navigationBarBackground);
        List<Pair> participants = new ArrayList(3);
        addNonNullViewToTransitionParticipants(statusBar, participants);
        addNonNullViewToTransitionParticipants(navBar, participants);
        if (otherParticipants != null && (otherParticipants.length != 1 || otherParticipants[0] != null)) {
            participants.addAll(Arrays.asList(otherParticipants));
        }

        return (Pair[]) participants.toArray(new Pair[participants.size()]);
    }

    private static void addNonNullViewToTransitionParticipants(View view, List<Pair> transitionParticipants) {
        if (view != null) {
            // Each pair is keyed by the view's own transition name.
            transitionParticipants.add(new Pair(view, view.getTransitionName()));
        }
    }
}
