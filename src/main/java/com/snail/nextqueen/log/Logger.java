/*
 * Writes Android log lines prefixed with the calling method and line, only while debugEnabled is
 * set. warn, debug, error and info share getCallerPrefix, which finds the caller on the current
 * thread's stack. printStackTrace prints the current stack to standard error whether or not
 * logging is on.
 */
package com.snail.nextqueen.log;

import android.util.Log;

/**
 * 日志工具
 */
public class Logger {

    /**
     * Evaluated once at class load. A later change to the log property has no effect unless this
     * field is reassigned.
     */
    public static boolean debugEnabled = Log.isLoggable("NextQueen", Log.VERBOSE); // 仅当 NextQueen 标签开启 VERBOSE 级别时打印日志

    public static String getClassTag(Class<?> cls) {
        return cls.getSimpleName();
    }

    public static void printStackTrace() {
        try {
            throw new TraceException();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void warn(String tag, String msg) {
        if (debugEnabled) {
            Log.w(tag, getCallerPrefix() + msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, getCallerPrefix() + msg);
        }
    }

    public static void error(String tag, String msg) {
        if (debugEnabled) {
            Log.e(tag, getCallerPrefix() + msg);
        }
    }

    public static void info(String tag, String msg) {
        if (debugEnabled) {
            Log.i(tag, getCallerPrefix() + msg);
        }
    }

    /**
     * Frame 5 is right only for the fixed chain through getCallerPrefix and one of the four log
     * methods. Wrapping those methods, or calling from another depth, reports a different frame.
     */
    private static int getCallerLine() {
        return Thread.currentThread().getStackTrace()[5].getLineNumber();
    }

    private static String getCallerMethod() {
        return Thread.currentThread().getStackTrace()[5].getMethodName();
    }

    private static String getCallerPrefix() {
        String method = getCallerMethod();
        int line = getCallerLine();
        return "[" + method + "()-" + line + "]: ";
    }
}
