// Stand-in for flexbox-layout (com.google.android.flexbox, not served for the support library): only the members this app calls.
package com.google.android.flexbox;

/** The main axis: items are placed along it and wrap into further lines across it. */
public @interface FlexDirection {

    int ROW = 0;

    int COLUMN = 2;
}
