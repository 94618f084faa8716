package com.evnezo.hookup.bdsm.bottomstyle;

/**
 * Tab host of the "Pos" login flow; the same screen as MainTabActivity.
 */
public class MainTabPosActivity extends MainTabActivity {
}
