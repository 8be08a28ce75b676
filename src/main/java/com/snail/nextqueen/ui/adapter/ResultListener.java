/*
 * Callback that receives a list of selected media as strings.
 */
package com.snail.nextqueen.ui.adapter;

import java.util.ArrayList;

public interface ResultListener {
    void onResult(ArrayList<String> selectedMedia);
}
