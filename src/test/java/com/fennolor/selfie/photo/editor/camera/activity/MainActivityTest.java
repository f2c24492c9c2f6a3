/*
 * Drives the start screen under Robolectric: each test clicks rows, drains the main looper with
 * idle(), then checks panel visibility, row colours, grid contents and the rate dialog. The image
 * loader is a singleton, so it is destroyed after each test.
 */
package com.fennolor.selfie.photo.editor.camera.activity;

import static com.fennolor.selfie.photo.editor.camera.app.AdsTest.idle;
import static com.fennolor.selfie.photo.editor.camera.app.AdsTest.start;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennolor.selfie.photo.editor.camera.R;
import com.fennolor.selfie.photo.editor.camera.adapter.BottomMenuAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new instance for each test method, so every test starts its own activity.
     */
    private final Activity activity = start();

    @After
    public void tearDown() {
        ImageLoader.getInstance().destroy();
    }

    /**
     * Reads the colour of the row's iv_bg background, which must be a ColorDrawable.
     */
    private int background(RecyclerView menu, int row) {
        return ((ColorDrawable) menu.getChildAt(row).findViewById(R.id.iv_bg).getBackground()).getColor();
    }

    private int color(int id) {
        return activity.getColor(id);
    }

    @Test
    public void bottomMenuTellsTheActivityAndHighlightsTheTappedRow() {
        RecyclerView menu = activity.findViewById(R.id.bottom_menu);
        View panel = activity.findViewById(R.id.sticker_panel);
        assertEquals("Stickers", ((TextView) menu.getChildAt(0).findViewById(R.id.iv_text)).getText().toString());
        assertEquals("Rate", ((TextView) menu.getChildAt(1).findViewById(R.id.iv_text)).getText().toString());

        menu.getChildAt(0).performClick();
        idle();
        // Tapping Stickers hides the panel, so the panel starts visible; the selected row turns
        // black_02 and the others white.
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(color(R.color.black_02), background(menu, 0));
        assertEquals(color(R.color.white), background(menu, 1));

        menu.getChildAt(1).performClick();
        idle();
        // Rate opens the rate dialog under the tag "custom-dialog".
        assertNotNull(activity.getFragmentManager().findFragmentByTag("custom-dialog"));
        assertEquals(color(R.color.white), background(menu, 0));
        assertEquals(color(R.color.black_02), background(menu, 1));

        ((BottomMenuAdapter) menu.getAdapter()).setSel(-1);
        idle();
        // setSel(-1) selects no row, so row 1 turns white again.
        assertEquals(color(R.color.white), background(menu, 1));
    }

    @Test
    public void categoryTapFillsTheGridWithItsStickers() throws InterruptedException {
        RecyclerView menu = activity.findViewById(R.id.stickers_menu);
        GridView grid = activity.findViewById(R.id.sticker_grid);
        // Relies on the test assets: three category icons, and three files named 1.png to 3.png in
        // the second category's folder.
        assertEquals(3, menu.getChildCount());
        menu.getChildAt(1).performClick();
        idle();
        assertEquals(color(R.color.Stickers_Background), background(menu, 1));
        assertEquals(color(R.color.white), background(menu, 0));
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < 3; i++) {
            ImageView image = grid.getChildAt(i).findViewById(R.id.ivSticker);
            // Each image is tagged with its file name, so row i shows "(i+1).png"; for example,
            // row 0 is "1.png".
            assertEquals((i + 1) + ".png", image.getTag());
            // Loading runs off the main thread and posts back, so this polls for up to 10 s,
            // idling every 20 ms.
            for (long end = System.currentTimeMillis() + 10_000; image.getDrawable() == null && System.currentTimeMillis() < end; ) {
                idle();
                Thread.sleep(20);
            }
            assertNotNull(image.getDrawable());
        }
    }

    @Test
    public void backFinishesTheActivity() {
        // The looper is drained before checking, so a finish posted for a later turn also counts.
        activity.onBackPressed();
        idle();
        assertTrue(activity.isFinishing());
    }
}
