/*
 * Declares an empty public class with no fields or methods.
 */
package com.evnezo.hookup.bdsm.adapter;

public class adapter {
}
