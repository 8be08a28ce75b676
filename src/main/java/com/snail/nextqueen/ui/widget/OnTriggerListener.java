/*
 * One no-argument callback; the caller decides when onTrigger fires.
 */
package com.snail.nextqueen.ui.widget;

/**
 * 该接口用于提供一个通用的监听器功能，功能由使用者提供
 */
public interface OnTriggerListener {

    public void onTrigger();

}
