// Stand-in for Google Mobile Ads' AdView: an empty banner whose every load reports "no fill".
package i.e.b.d.a;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

public class i_2 extends View {
    private d listener;

    public i_2(Context context) {
        super(context);
    }

    /** No ad is ever filled, so the banner takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    /**
     * Both setters ignore their argument; AdView throws if either is set twice.
     */
    public void setAdSize(g_2 size) {
    }

    public void setAdUnitId(String id) {
    }

    public void setAdListener(d listener) {
        this.listener = listener;
    }

    public void a(AdRequest request) {
        final d l = listener;
        if (l != null) {
            AdRequest.noFill(() -> l.d(new m_2()));
        }
    }
}
