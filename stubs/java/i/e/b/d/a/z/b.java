// Stand-in for Google Mobile Ads' MediaView: an empty frame.
package i.e.b.d.a.z;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class b extends FrameLayout {
    public b(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
