/*
 * Stand-in for the discrete seek bar library's numeric transformer (obfuscated as g): turns the
 * progress into the value the bar shows.
 */
package org.adw.library.widgets.discreteseekbar;

public abstract class g {
    public abstract int a(int value);
}
