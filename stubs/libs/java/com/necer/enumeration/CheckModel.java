// Stand-in for ncalendar 5.0.2 (not served by Maven Central): only the members this app calls,
// written from the app's calls.
package com.necer.enumeration;

/**
 * How dates get checked. SINGLE_DEFAULT_UNCHECKED: a click checks one date, replacing the one
 * checked before, and turning to another page checks nothing.
 */
public enum CheckModel {
    SINGLE_DEFAULT_UNCHECKED
}
