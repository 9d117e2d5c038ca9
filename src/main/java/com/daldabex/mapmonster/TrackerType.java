/*
 * Keys for ApplicationMapMonster's tracker cache. APP_TRACKER uses its own tracking id; the other
 * two share the global tracker configuration.
 */
package com.daldabex.mapmonster;

public enum TrackerType {
    APP_TRACKER,
    GLOBAL_TRACKER,
    ECOMMERCE_TRACKER,
}
