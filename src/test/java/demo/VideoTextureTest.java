/*
 * Exercises VideoTexture as the engine would: construction posts the view setup to the main
 * looper, the SurfaceTexture callback makes the Surface and tells listeners, a capture hands out a
 * frame of the set size, and dispose posts the removal.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.widget.AbsoluteLayout;

import eldetia.game.browser.video.VideoTexture;

import org.junit.Test;

/** The engine's part: a video texture in the activity's layout, played into and copied from. */
public class VideoTextureTest extends AppTest {

    @Test
    public void videoTextureLivesInTheLayoutAndHandsOutFrames() {
        MainActivity activity = launch();
        AbsoluteLayout layout = new AbsoluteLayout(activity);
        VideoTexture video = new VideoTexture(activity, layout);
        // The TextureView is added by a posted task, so the layout is empty until the looper runs.
        idle();
        assertTrue(layout.getChildAt(0) instanceof TextureView);

        boolean[] created = {false};
        video.addListener(() -> created[0] = video.getSurface() != null);
        // the rendering makes the surface
        video.onSurfaceTextureAvailable(new SurfaceTexture(0), 64, 32);
        // The listener already saw a Surface, so it is made before listeners are told.
        assertTrue(created[0]);
        assertTrue(video.isReady());

        video.setWidth(64);
        video.setHeight(32);
        Bitmap frame = video.captureFrame();
        assertEquals(64, frame.getWidth());
        assertEquals(32, frame.getHeight());
        // After a capture, isReady is false again.
        assertFalse(video.isReady());

        video.dispose();
        idle();
        // dispose's removal is posted too, so the layout only empties after idle.
        assertEquals(0, layout.getChildCount());
    }
}
