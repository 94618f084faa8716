// Stand-in for flexbox-layout (com.google.android.flexbox, not served for the support library): only the members this app calls.
package com.google.android.flexbox;

/** Where the items of a line sit along the main axis. */
public @interface JustifyContent {

    int FLEX_START = 0;

    int FLEX_END = 1;
}
