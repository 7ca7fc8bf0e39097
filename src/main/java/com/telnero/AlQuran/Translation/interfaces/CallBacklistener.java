/*
 * Callback that takes a selected Para and returns a list of Para objects.
 */
package com.telnero.AlQuran.Translation.interfaces;

import com.telnero.AlQuran.Translation.model.Para;

import java.util.ArrayList;

public interface CallBacklistener {

    ArrayList<Para> getSelectModel(Para model);
}
