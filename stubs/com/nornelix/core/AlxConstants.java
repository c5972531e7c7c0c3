// Stand-in for the com.nornelix SDK's settings: only the tracking mode that the banner callbacks read.
package com.nornelix.core;

public final class AlxConstants {
    public static int trackMode;
}
