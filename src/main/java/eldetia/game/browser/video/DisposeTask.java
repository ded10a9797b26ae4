/*
 * Undoes SetupTextureViewTask on the UI thread: detaches the view the setup added, then releases
 * the Surface only if one exists, so disposing before any surface was made skips the release.
 */
package eldetia.game.browser.video;

/** Takes the VideoTexture's view out of its layout and releases its surface; runs on the UI thread. */
final class DisposeTask implements Runnable {
    private final VideoTexture videoTexture;

    DisposeTask(VideoTexture videoTexture) {
        this.videoTexture = videoTexture;
    }

    @Override
    public void run() {
        videoTexture.layout.removeView(videoTexture.textureView);
        if (videoTexture.surface != null) {
            videoTexture.surface.release();
        }
    }
}
