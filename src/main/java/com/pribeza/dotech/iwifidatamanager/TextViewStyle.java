/*
 * TextView for layout inflation whose constructor loads the "Lato-Regular.ttf" asset and applies
 * it. Each new instance reads the asset again.
 */
package com.pribeza.dotech.iwifidatamanager;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewStyle extends TextView {
    public TextViewStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "Lato-Regular.ttf");
        setTypeface(myTypeface);
    }
}
