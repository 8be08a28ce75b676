/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.snail.nextqueen.ui.widget;

class EmptyPlaceholder {
}
