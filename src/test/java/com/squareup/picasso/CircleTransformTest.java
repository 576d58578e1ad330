/*
 * Checks that CircleTransform turns a wide bitmap into its centred square and keeps only the
 * inscribed circle opaque. NATIVE graphics mode makes the pixel reads and drawing real.
 */
package com.squareup.picasso;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Profile pictures go through CircleTransform: a centred square, transparent outside its circle. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleTransformTest {

    @Test
    public void cropsToCentredCircle() {
        // ARGB_8888 keeps an alpha channel, so transparency outside the circle can be read back.
        Bitmap source = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // left quarter blue, the rest red: the centred 20x20 square is all red
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                source.setPixel(x, y, x < 10 ? Color.BLUE : Color.RED);
            }
        }

        // A 40x20 input becomes its centred 20x20 square, source columns 10 to 29, so every blue
        // column falls outside.
        Bitmap out = new CircleTransform().transform(source);

        assertEquals(20, out.getWidth());
        assertEquals(20, out.getHeight());
        // (10,10) is the centre, and (1,10) is near the left edge but still within radius 10. It
        // maps to source column 11, which is red.
        assertEquals(Color.RED, out.getPixel(10, 10));
        assertEquals(Color.RED, out.getPixel(1, 10));
        // A corner lies about 14 pixels from the centre, beyond the radius of 10, so its alpha
        // must be 0.
        assertEquals(0, Color.alpha(out.getPixel(0, 0)));
        assertEquals(0, Color.alpha(out.getPixel(19, 19)));
    }
}
