/*
 * Builds a VideoTexture's TextureView on the UI thread, where views must be made and attached, and
 * hands the given listener the SurfaceTexture callbacks, through which the texture later learns of
 * its surface. DisposeTask later removes the same view.
 */
package eldetia.game.browser.video;

import android.view.TextureView;
import android.widget.AbsoluteLayout;

/** Makes the VideoTexture's TextureView and adds it to its layout at its size; runs on the UI thread. */
final class SetupTextureViewTask implements Runnable {
    private final VideoTexture videoTexture;
    private final TextureView.SurfaceTextureListener listener;

    SetupTextureViewTask(VideoTexture videoTexture, TextureView.SurfaceTextureListener listener) {
        this.videoTexture = videoTexture;
        this.listener = listener;
    }

    @Override
    public void run() {
        TextureView view = new TextureView(videoTexture.context);
        view.setSurfaceTextureListener(listener);
        // Placed at the layout's top-left corner, sized from the VideoTexture's width and height
        // as read when this task runs.
        videoTexture.layout.addView(view, new AbsoluteLayout.LayoutParams(videoTexture.width, videoTexture.height, 0, 0));
        // Stored only after the view is attached, so DisposeTask always finds the view that is in
        // the layout.
        videoTexture.textureView = view;
    }
}
