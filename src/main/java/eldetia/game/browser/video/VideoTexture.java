/*
 * Wraps a TextureView as a render target whose frames can be copied into a reused bitmap. The
 * constructor sizes that bitmap to the display's pixel dimensions and posts SetupTextureViewTask
 * to the UI thread; dispose posts DisposeTask the same way. When the SurfaceTexture becomes
 * available, a Surface is built over it, the target is marked ready and listeners are told. The
 * ready flag works as a new-frame marker: each frame update sets it and captureFrame clears it.
 */
package eldetia.game.browser.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;

import java.util.ArrayList;

public final class VideoTexture implements TextureView.SurfaceTextureListener, RenderTarget {

    /**
     * captureFrame reads pixels from this view, so it must be set before the first capture.
     */
    TextureView textureView;
    Surface surface;
    /**
     * True from surface availability or the latest frame update until the next captureFrame call.
     */
    private boolean surfaceReady;
    Context context;
    /**
     * Listeners are only notified when the surface becomes available, so one added after that
     * never hears about the existing surface.
     */
    private ArrayList<RenderTargetListener> listeners = new ArrayList<>();
    AbsoluteLayout layout = null;
    int width;
    int height;
    /**
     * The same bitmap is reused as the destination of every capture until a size change replaces
     * it.
     */
    Bitmap bitmap;

    public VideoTexture(Context c, AbsoluteLayout l) {
        context = c;
        layout = l;
        surfaceReady = false;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        // For a 1080x1920 display this allocates 1080*1920*4 = 8,294,400 bytes, since ARGB_8888
        // uses 4 bytes per pixel.
        bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);

        // the rest of the setup runs on the UI thread
        ((Activity) context).runOnUiThread(new SetupTextureViewTask(this, this));
    }

    @Override
    public final void dispose() {
        Log.i("LayaVideo", "[Debug][Video] dispose");
        ((Activity) context).runOnUiThread(new DisposeTask(this));
    }

    @Override
    public final void setVolume(int volume) {

    }

    @Override
    public final void addListener(RenderTargetListener t) {
        listeners.add(t);
    }

    @Override
    public final void setSpeed(int speed) {

    }

    @Override
    public final boolean isReady() {
        return surfaceReady;
    }

    @Override
    public final Bitmap captureFrame() {
        // Cleared before copying, so isReady stays false until onSurfaceTextureUpdated reports
        // another frame.
        surfaceReady = false;
        // TextureView scales the current content to fit the bitmap's own size, so a width or
        // height set here changes the captured resolution, not the view.
        textureView.getBitmap(bitmap);
        return bitmap;
    }

    @Override
    public final void setWidth(int value) {
        // A new bitmap is made only on a real change; calling setWidth then setHeight allocates
        // twice.
        if (width != value) {
            bitmap = Bitmap.createBitmap(value, height, Bitmap.Config.ARGB_8888);
            width = value;
        }
    }

    @Override
    public final Surface getSurface() {
        return surface;
    }

    @Override
    public final void setHeight(int value) {
        if (height != value) {
            bitmap = Bitmap.createBitmap(width, value, Bitmap.Config.ARGB_8888);
            height = value;
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture, which this side keeps
        // no reference to.
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
        surfaceReady = true;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture texture, int w, int h) {
        // getSurface returns null until this callback has run.
        surface = new Surface(texture);
        surfaceReady = true;
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onRenderTargetCreated();
        }
    }
}
