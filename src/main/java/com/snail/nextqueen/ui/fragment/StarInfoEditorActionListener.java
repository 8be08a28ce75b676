/*
 * Moves input focus from one field to the next when the keyboard's editor action fires, for any
 * action id.
 */
package com.snail.nextqueen.ui.fragment;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

/**
 * 点击”下一个“按钮，跳到下一个输入框
 */
class StarInfoEditorActionListener implements TextView.OnEditorActionListener {
    final StarInfoEditFragment fragment;
    final EditText text;
    final List list;

    StarInfoEditorActionListener(StarInfoEditFragment fragment, EditText text, List list) {
        this.fragment = fragment;
        this.text = text;
        this.list = list;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        text.clearFocus();
        // The field's tag must hold its Integer index in list, and focus goes to the entry after
        // it; a tag of 2 focuses list element 3.
        int position = ((Integer) text.getTag()) + 1;
        EditText editText = (EditText) list.get(position);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Returning true consumes the editor action.
        return true;
    }
}
