package com.snail.nextqueen.log;

/**
 * 用于打印调用堆栈的异常类
 */
public class TraceException extends Exception {
}
