package com.pribeza.dotech.iwifidatamanager;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class ButtonStyle extends AppCompatButton {
    public ButtonStyle(Context context, AttributeSet attrs) {
        super(context, attrs);


        Typeface type = Typeface.createFromAsset(getContext().getAssets(), "Lato-Regular.ttf");
        // Bold is applied over the regular asset font, reloaded per button.
        setTypeface(type, Typeface.BOLD);
    }
}
