/*
 * AppCompatTextView for layout inflation that applies the regular Lato asset with Typeface.BOLD.
 * With a regular face, the platform synthesizes the bold style.
 */
package com.pribeza.dotech.iwifidatamanager;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewStyleBold extends AppCompatTextView {
    public TextViewStyleBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "Lato-Regular.ttf");
        setTypeface(myTypeface, Typeface.BOLD);
    }
}
