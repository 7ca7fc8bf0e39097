package com.telnero.AlQuran.Translation.Utilities;

import android.view.GestureDetector;

/**
 * Gesture listener of the older Arabic reader. ReadQuranList only declares a field of this type
 * and never creates or calls it, so it carries no members of its own.
 */
public class SimpleGestureFilter extends GestureDetector.SimpleOnGestureListener {
}
