/*
 * One callback, fired once getSurface can return the target's Surface.
 */
package eldetia.game.browser.video;

/** Told when a render target's surface exists. */
public interface RenderTargetListener {
    void onRenderTargetCreated();
}
