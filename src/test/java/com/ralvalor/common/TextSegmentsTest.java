package com.ralvalor.common;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextSegmentsTest {

    @Test
    public void kannadaVowelSignsAreComposedAndUnlicensedScriptsPassThrough() {
        // KA + E sign + UU sign becomes KA + O sign; then KA + E sign + UU sign + AU length mark
        char[] text = "\u0c95\u0cc6\u0cc2 \u0c95\u0cc6\u0cc2\u0cd5".toCharArray();
        TextSegments seg = new TextSegments(new RevUtil());
        TextSegments.analyze(seg, text, 0, text.length);

        assertEquals("\u0c95\u0cca \u0c95\u0ccb", new String(seg.chars, 0, seg.length));
        // no engine is licensed: every char passes through as a glyph of script -2, and the run is one cluster
        for (int i = 0; i < seg.length; i++) {
            assertEquals(-2, seg.scripts[i]);
        }
        assertEquals(1, seg.clusterCount);
        assertEquals(5, seg.clusterLengths[0]);
    }
}
