// Stand-in for ncalendar 5.0.2 (not served by Maven Central): only the members this app calls,
// written from the app's calls.
package com.necer.enumeration;

/**
 * What caused an OnCalendarChangedListener call: the first layout, a page turn (swipe,
 * toLastPager/toNextPager) or a click on a date.
 */
public enum DateChangeBehavior {
    INITIALIZE,
    PAGE,
    CLICK
}
