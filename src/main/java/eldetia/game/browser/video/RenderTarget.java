/*
 * Declares what a video render target provides: a Surface to play into, listeners told when it
 * exists, size, volume and speed settings, and frame copies as Bitmaps.
 */
package eldetia.game.browser.video;

import android.graphics.Bitmap;
import android.view.Surface;

/** What the engine asks of a video render target: a surface to play into and frames to copy. */
public interface RenderTarget {
    void dispose();

    void setVolume(int volume);

    void addListener(RenderTargetListener listener);

    void setSpeed(int speed);

    boolean isReady();

    Bitmap captureFrame();

    void setWidth(int value);

    Surface getSurface();

    void setHeight(int value);
}
