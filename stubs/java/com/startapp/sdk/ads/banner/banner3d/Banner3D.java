// Stand-in for the Start.io SDK's 3D banner: a plain empty view.
package com.startapp.sdk.ads.banner.banner3d;

import android.content.Context;
import android.view.View;

public class Banner3D extends View {
    public Banner3D(Context context) {
        super(context);
    }

    /** No ad is ever filled, so the banner takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
