/*
 * Holds only a static rate_type; CalledClassTest sees -1 after dismissals and low ratings.
 */
package com.fennolor.selfie.photo.editor.camera.activity;

/** The save screen; of it only the rate-us state is used so far. */
public class SaveActivity {
    public static int rate_type;
}
