/*
 * Starts the app before each test and reaches galleries by clicking visible text: the tab gallery
 * inside the tabs screen, and the full gallery screen from the navigation bar. The rotation test
 * leaves a gallery tab and rotates. It then pops two back-stack entries to return to the tabs
 * screen and checks that the tab's images survive recreation. The tap test waits on the image
 * loader, which loads in the background, before reading the preview's matrix.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.fragmets;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Gallery;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralberel.mult.skins.for_.minecraft.tae.AppHarness;
import com.ralberel.mult.skins.for_.minecraft.tae.R;
import com.ralberel.mult.skins.for_.minecraft.tae.activities.MainActivity;
import com.ralberel.mult.skins.for_.minecraft.tae.widgets.TouchImageView;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Galleries of a tab and of a screen: the strip's images, and a tap showing one in the preview.
 */
public class GalleryFragmentTest extends AppHarness {
    private View root;

    @Before
    public void setUp() {
        root = startApp().getWindow().getDecorView();
    }

    @Test
    public void tabGalleryShowsItsImages() {
        clickText(root, "Tabs");
        clickText(root, "Pictures");
        // The tab's gallery holds only that tab's two images.
        assertEquals(2, ((Gallery) root.findViewById(R.id.gallery)).getAdapter().getCount());
    }

    @Test
    public void tabGalleryKeepsItsImagesAfterRotation() {
        clickText(root, "Tabs");
        clickText(root, "Pictures");
        clickText(root, "More");
        clickText(root, "Back to the list");
        clickText(root, "Gallery page");
        // Rotation recreates the activity; root is re-read from the new one below, since the old
        // views are gone.
        MainActivity activity = rotateApp();
        // The two pops undo the gallery page and the list opened from the tab, leaving the tabs
        // screen.
        activity.getFragmentManager().popBackStackImmediate();
        activity.getFragmentManager().popBackStackImmediate();
        root = activity.getWindow().getDecorView();
        clickText(root, "Pictures");
        assertEquals(2, ((Gallery) root.findViewById(R.id.gallery)).getAdapter().getCount());
    }

    @Test
    public void tapShowsImageUnzoomed() throws Exception {
        clickText(root, "Gallery");
        Gallery gallery = (Gallery) root.findViewById(R.id.gallery);
        TouchImageView preview = (TouchImageView) root.findViewById(R.id.galleryPreview);
        ImageLoader loader = ImageLoader.getInstance();
        // The screen gallery shows all four of the screen's images.
        assertEquals(4, gallery.getAdapter().getCount());
        // The first image loads in the background; its drawable is kept to tell when a new one
        // replaces it.
        waitFor(() -> preview.getDrawable() != null);
        Drawable first = preview.getDrawable();
        // Zooming first lets the check below prove that a tap resets the zoom.
        preview.setZoom(3f);
        gallery.performItemClick(gallery.getChildAt(2), 2, 2);
        // The loader's URI for the view starts with the drawable scheme and the resource id,
        // followed by an underscore; only that prefix is compared.
        assertTrue(loader.getLoadingUriForView(preview).startsWith("drawable://" + R.drawable.gallery_blue + "_"));
        // Done once loading has finished and the drawable has changed.
        waitFor(() -> loader.getLoadingUriForView(preview) == null && preview.getDrawable() != first);
        Drawable d = preview.getDrawable();
        float[] m = new float[9];
        preview.getImageMatrix().getValues(m);
        // Unzoomed means the fit-inside scale, the smaller of the width and height ratios; a 400
        // by 300 view showing a 200 by 200 image gives min(2, 1.5) = 1.5.
        assertEquals(Math.min(preview.getWidth() / (float) d.getIntrinsicWidth(),
                preview.getHeight() / (float) d.getIntrinsicHeight()), m[Matrix.MSCALE_X], 0.01f);
    }
}
