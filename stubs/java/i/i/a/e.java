// Stand-in for KProgressHUD: a small progress dialog, a spinner over a label on a dimmed window.
package i.i.a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class e {
    public enum b { SPIN_INDETERMINATE }

    /** Animation speed (not used by the plain spinner). */
    public int f = 1;
    private final Dialog dialog;
    private final TextView label;

    public e(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(48, 48, 48, 48);
        box.setBackgroundColor(0xDD333333);
        box.addView(new ProgressBar(context));
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setVisibility(View.GONE);
        box.addView(label);
        dialog.setContentView(box);
    }

    public e e(b style) {
        return this;
    }

    public e d(String text) {
        label.setText(text);
        label.setVisibility(View.VISIBLE);
        return this;
    }

    public e b(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    /**
     * No range check here; KProgressHUD ignores a dim amount outside 0 to 1 and keeps its default.
     */
    public e c(float dimAmount) {
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setDimAmount(dimAmount);
        return this;
    }

    public e f() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public void a() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
