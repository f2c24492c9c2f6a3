/*
 * Builds the start screen: a horizontal category menu listed from assets/sticker, a grid that
 * switches to the tapped category's folder, and a bottom menu that toggles the sticker panel or
 * opens the rate prompt. A category tap reaches the grid adapter as a folder name plus that
 * folder's file list. Back presses go to the Ads instance created at the end of onCreate and never
 * reach the default finish.
 */
package com.fennolor.selfie.photo.editor.camera.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.fennolor.selfie.photo.editor.camera.R;
import com.fennolor.selfie.photo.editor.camera.adapter.BottomMenuAdapter;
import com.fennolor.selfie.photo.editor.camera.adapter.StickersMenuAdapter;
import com.fennolor.selfie.photo.editor.camera.adapter.stickerItemsAdapter;
import com.fennolor.selfie.photo.editor.camera.app.Ads;
import com.fennolor.selfie.photo.editor.camera.app.CalledClass;
import com.fennolor.selfie.photo.editor.camera.model.BottomMenuModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The start screen. A category is an icon in assets/sticker; its stickers lie in the folder of its name. */
public class MainActivity extends Activity {
    private Ads ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final View stickerPanel = findViewById(R.id.sticker_panel);
        final List<String> categories = assetList("sticker");

        // Created first: it initialises the image loader that the grid uses too.
        RecyclerView stickersMenu = findViewById(R.id.stickers_menu);
        stickersMenu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        final stickerItemsAdapter stickerItems = new stickerItemsAdapter(this);
        stickersMenu.setAdapter(new StickersMenuAdapter(this, categories, (view, position) -> {
            String category = categories.get(position);
            // Drops the extension, so an icon "cats.png" selects the assets folder "cats", whose
            // files become the grid's items.
            String folder = category.substring(0, category.lastIndexOf('.'));
            stickerItems.setpath(folder);
            stickerItems.addList(assetList(folder));
        }));
        // The grid stays empty until a category is tapped.
        stickerItems.addList(new ArrayList<String>());
        ((GridView) findViewById(R.id.sticker_grid)).setAdapter(stickerItems);

        RecyclerView bottomMenu = findViewById(R.id.bottom_menu);
        bottomMenu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Row order matters: the listener below treats position 0 as Stickers and every other
        // position as Rate.
        bottomMenu.setAdapter(new BottomMenuAdapter(this, Arrays.asList(
                new BottomMenuModel(R.drawable.ic_stickers, getString(R.string.menu_stickers)),
                new BottomMenuModel(R.drawable.ic_rate, getString(R.string.menu_rate))), (view, position) -> {
            if (position == 0) {
                // VISIBLE becomes GONE, and GONE or INVISIBLE becomes VISIBLE.
                stickerPanel.setVisibility(stickerPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            } else {
                CalledClass.showRateMe(this);
            }
        }));

        ads = new Ads(this);
        // Runs on every creation; CalledClassTest counts this start as the first launch.
        CalledClass.RateUs(this);
    }

    /**
     * Entries come back in AssetManager's order as a fixed-size list. An IOException is rethrown
     * to the caller as an unchecked IllegalStateException.
     */
    private List<String> assetList(String folder) {
        try {
            return Arrays.asList(getAssets().list(folder));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBackPressed() {
        // There is no super call, so Ads decides when the activity finishes: at once, or after an
        // ad closes, as AdsTest shows.
        ads.showInterstitial(this);
    }
}
