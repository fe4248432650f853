/*
 * Text view that draws its text in the font loaded from fonts/Montserrat-Regular.otf in the app's
 * assets. Each constructor lets the superclass apply XML attributes and style first, then sets the
 * typeface, so it overrides any typeface given in the layout; if the asset cannot be loaded,
 * createFromAsset throws and construction fails.
 */
package edu.alnotix.graduation.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MyDropdownTextView extends AppCompatTextView {

    public MyDropdownTextView(Context context) {
        super(context);
        Typeface tf = Typeface.createFromAsset(context.getAssets(),
                "fonts/Montserrat-Regular.otf");
        setTypeface(tf);
    }

    public MyDropdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = Typeface.createFromAsset(context.getAssets(),
                "fonts/Montserrat-Regular.otf");
        setTypeface(tf);
    }

    public MyDropdownTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Typeface tf = Typeface.createFromAsset(context.getAssets(),
                "fonts/Montserrat-Regular.otf");
        setTypeface(tf);
    }

    /**
     * Passes drawing straight to the superclass; the font is the only change this view makes.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
