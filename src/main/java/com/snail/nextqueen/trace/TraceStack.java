/*
 * Keeps one static list of traces for started activities, oldest first, matching each activity by
 * simple class name plus hash code. onActivityStart adds a trace or refreshes its timestamp, and
 * onActivityStop removes it. getPreviousTrace returns the trace just before an activity's own, and
 * setTraceInfo tags that trace with a user type and id. Each add or remove dumps the list to the
 * debug log while tracing is on.
 */
package com.snail.nextqueen.trace;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.model.UserType;

import java.util.Iterator;
import java.util.LinkedList;

public class TraceStack {

    private static final String logTag = TraceStack.class.getSimpleName();

    private static boolean traceEnabled = true;

    /**
     * Package-private so Trace can read its size when numbering a new entry.
     */
    static LinkedList<Trace> traces = new LinkedList<>();

    public static void onActivityStart(Activity activity) {
        TraceStack.addTrace(activity);
    }

    public static void onActivityStop(Activity activity) {
        TraceStack.removeTrace(activity);
    }

    public static void setTraceInfo(Activity activity, @UserType.UserTypeDef int userType, int id) {
        Trace trace = findTrace(activity);
        if (trace != null) {
            trace.setId(id);
            trace.setType(userType);
        }
    }

    /**
     * Returns null when there is no earlier entry: the first trace gives index 0 and get(-1)
     * throws, and an untracked activity gives indexOf -1 and get(-2) throws; both are caught.
     */
    public static Trace getPreviousTrace(Activity activity) {

        Trace trace = findTrace(activity);
        Trace prevTrace = null;
        int index = traces.indexOf(trace);
        try {
            prevTrace = traces.get(index - 1);

        } catch (IndexOutOfBoundsException exp) {
        }
        if (prevTrace != null) {
            Logger.debug(logTag, "Prev HIT: " + prevTrace.toString());
        }

        return prevTrace;
    }

    private static synchronized void addTrace(final Object activity) {

        Trace trace = findTrace(activity);

        if (trace == null) {
            trace = new Trace(activity.getClass().getSimpleName(), activity.hashCode(), System.currentTimeMillis());
            traces.add(trace);
        } else {
            // A repeated start keeps the trace at its original position and only refreshes the
            // timestamp.
            trace.timestamp = System.currentTimeMillis();
            Logger.debug(logTag, "Activity " +  trace.getScreenName() + " has been included in Traces");
        }

        if (traceEnabled) {
            dumpTraces();
        }
    }

    private static synchronized void removeTrace(Object activity) {
        boolean hit = false;
        // Stops at the first match, so at most one trace is removed per call.
        for (Iterator<Trace> it = traces.iterator(); it.hasNext(); ) {
            Trace trace = it.next();

            if (trace.getScreenName().equals(activity.getClass().getSimpleName()) && trace.getHashCode() == activity.hashCode()) {
                it.remove();
                hit = true;
                break;
            }
        }
        if (hit) {
            Logger.debug(logTag, "Remove HIT: " + activity.getClass().getSimpleName() + "(" + activity.hashCode() + ")");
        }
        if (traceEnabled) {
            dumpTraces();
        }
    }

    @Nullable
    private static Trace findTrace(final Object activity) {
        Trace targetTrace = null;
        for (Trace trace : TraceStack.traces) {
            if (trace.getScreenName().equals(activity.getClass().getSimpleName()) && activity.hashCode() == trace.hashCode) {
                targetTrace = trace;
                break;
            }
        }
        return targetTrace;
    }

    public static void dumpTraces() {
        Logger.debug(logTag, "\n");
        for (Trace trace : traces) {
            Logger.debug(logTag, trace.toString());
        }
    }
}
