/*
 * Callback for a tap on a bottom-menu row, given its adapter position.
 */
package com.fennolor.selfie.photo.editor.camera.Interface;

import android.view.View;

public interface bottomMenuItemClickListener {
    void onItemClick(View view, int position);
}
