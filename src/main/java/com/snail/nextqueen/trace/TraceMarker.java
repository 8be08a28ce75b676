/*
 * Declares an empty package-private class with no members.
 */
package com.snail.nextqueen.trace;

class TraceMarker {
}
