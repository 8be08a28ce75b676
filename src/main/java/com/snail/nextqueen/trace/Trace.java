/*
 * Record of one activity instance on the trace stack: its simple class name, hash code, last-start
 * timestamp and 1-based position, plus a user type and id set later through
 * TraceStack.setTraceInfo.
 */
package com.snail.nextqueen.trace;

public class Trace {
    private int type = 0;

    private int id = -1;

    private int index = 0;

    private final String screenName;

    final int hashCode;

    long timestamp;

    Trace(String screenName, int hashCode, long timestamp) {
        this.screenName = screenName;
        this.hashCode = hashCode;
        this.timestamp = timestamp;
        // Taken from the list size before this trace is added, so the third trace gets #3; the
        // index is not updated when earlier traces are removed.
        index = TraceStack.traces.size() + 1;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getHashCode() {
        return hashCode;
    }

    public String getScreenName() {
        return screenName;
    }

    @Override
    public String toString() {
        return "Trace{" +
                "type=" + type +
                ", id=" + id +
                ", index= #" + index +
                ", screenName='" + screenName + '\'' +
                ", hashCode='" + hashCode + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
