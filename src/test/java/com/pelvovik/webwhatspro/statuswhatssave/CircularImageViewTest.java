/*
 * Renders the main home screen's logo into a bitmap of its laid-out size and reads pixels. The
 * corner must be transparent, a point in the border ring must be the primary color, and the centre
 * must be the accent color.
 */
package com.pelvovik.webwhatspro.statuswhatssave;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircularImageViewTest {
    @Test
    public void mainHomeLogoIsARoundImageInsideItsBorder() {
        Pelvovik_Main_Home_Activity_ home = Robolectric.setupActivity(Pelvovik_Main_Home_Activity_.class);
        ViewGroup content = home.findViewById(android.R.id.content);
        // The logo is taken as the first child of the layout root inside the content frame.
        CircularImageView logo = (CircularImageView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        int diameter = logo.getWidth();
        Bitmap bitmap = Bitmap.createBitmap(diameter, logo.getHeight(), Bitmap.Config.ARGB_8888);
        logo.draw(new Canvas(bitmap));

        // 4dp in pixels. At density 1.5 that is 6, so the ring sample sits 3 px below the top, on
        // the horizontal centre.
        int border = (int) (4 * home.getResources().getDisplayMetrics().density);
        // 96dp, with one pixel of tolerance for rounding: 144 px at density 1.5.
        assertEquals(96 * home.getResources().getDisplayMetrics().density, diameter, 1);
        // (1,1) lies in the bitmap's corner, outside the circle.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(1, 1));
        assertEquals(home.getResources().getColor(R.color.colorPrimary), bitmap.getPixel(diameter / 2, border / 2));
        assertEquals(home.getResources().getColor(R.color.colorAccent), bitmap.getPixel(diameter / 2, diameter / 2));
    }
}
