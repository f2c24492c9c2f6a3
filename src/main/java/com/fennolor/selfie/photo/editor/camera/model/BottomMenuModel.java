/*
 * Holds one bottom-menu row's drawable resource id and title, fixed at construction.
 */
package com.fennolor.selfie.photo.editor.camera.model;

public class BottomMenuModel {
    private int image;
    private String title;

    public BottomMenuModel(int image, String title) {
        this.image = image;
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
