/*
 * Declares a final class holding three public static int constants and nothing else.
 */
package com.bluelinelabs.logansquare.annotation.et.iocedfgnngikhineofhekgz;

public final class wlamlrqspsapujuuqluryyswqrymy {
    public static final int BIUOYSVPBX = 1792875828;
    public static final int POUEYYTSWK = 1101164159;
    public static final int VSQUKEAQEN = -660026557;

}
