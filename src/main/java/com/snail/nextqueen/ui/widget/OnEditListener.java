/*
 * Callbacks an editable item uses to report content changes, picker opening and dismissal.
 */
package com.snail.nextqueen.ui.widget;

public interface OnEditListener {
    /**
     * 内容发生变化时回调
     */
    public void onContentChanged();

    public void onPickerOpened();

    public void onDismissed();
}
