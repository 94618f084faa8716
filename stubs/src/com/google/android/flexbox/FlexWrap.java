// Stand-in for flexbox-layout (com.google.android.flexbox, not served for the support library): only the members this app calls.
package com.google.android.flexbox;

public @interface FlexWrap {

    int WRAP = 1;
}
