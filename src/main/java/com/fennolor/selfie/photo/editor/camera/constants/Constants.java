/*
 * Shared image-loader display options that keep loaded images in the memory cache.
 */
package com.fennolor.selfie.photo.editor.camera.constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Constants {
    public static DisplayImageOptions optionsadapter = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .build();
}
