/*
 * Builds a full-screen dialog of two stacked text lines, percent above tip, and keeps the tip
 * list, tip position and last percent as state. setTips restarts the tip cycle; setPercent
 * advances it whenever the value changes.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The loading screen shown while the game starts: a percentage and a tip on a plain background.
 * The game's JS drives it through JSBridge; each change of the percentage shows the next tip.
 */
public class SplashDialog extends Dialog {
    final LinearLayout root;
    final TextView percentView;
    final TextView tipView;
    private String[] tips = new String[0];
    /**
     * Starts at -1 so the first nextTip lands on index 0.
     */
    private int tipIndex = -1;
    /**
     * Starts at -1 so the first setPercent, even of 0, counts as a change and shows a tip.
     */
    private int percent = -1;

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // The back key cannot close it; only dismiss, through dismissSplash, takes it away.
        setCancelable(false);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);
        percentView = new TextView(context);
        tipView = new TextView(context);
        setFontColor(Color.WHITE);
        root.addView(percentView);
        root.addView(tipView);
        setContentView(root);
    }

    public void setPercent(int percent) {
        // Repeating a value keeps the tip: with tips A and B, setTips shows A, setPercent(42)
        // moves to B, and setPercent(42) again leaves B.
        if (percent != this.percent) {
            nextTip();
        }
        this.percent = percent;
        percentView.setText(percent + "%");
    }

    public void setTips(String[] tips) {
        this.tips = tips;
        tipIndex = -1;
        nextTip();
    }

    private void nextTip() {
        if (tips.length > 0) {
            // Wraps around, so two tips run 0, 1, 0, ...; with an empty list the tip line keeps
            // whatever text it had.
            tipIndex = (tipIndex + 1) % tips.length;
            tipView.setText(tips[tipIndex]);
        }
    }

    public void setFontColor(int color) {
        percentView.setTextColor(color);
        tipView.setTextColor(color);
    }

    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }

    public void showTextInfo(boolean show) {
        // INVISIBLE rather than GONE keeps the lines' space, so the layout does not shift when
        // they return.
        int visibility = show ? View.VISIBLE : View.INVISIBLE;
        percentView.setVisibility(visibility);
        tipView.setVisibility(visibility);
    }

    public void dismissSplash() {
        dismiss();
    }
}
