/*
 * Editable text field that shows its input in the font from fonts/Montserrat-Regular.otf in the
 * app's assets. Every constructor runs the superclass first, so XML attributes and style are
 * applied, and then sets the typeface, which therefore wins over any typeface set in the layout.
 */
package edu.alnotix.graduation.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context) {
        super(context);
        Typeface tf = Typeface.createFromAsset(context.getAssets(),
                "fonts/Montserrat-Regular.otf");
        setTypeface(tf);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = Typeface.createFromAsset(context.getAssets(),
                "fonts/Montserrat-Regular.otf");
        setTypeface(tf);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Typeface tf = Typeface.createFromAsset(context.getAssets(),
                "fonts/Montserrat-Regular.otf");
        setTypeface(tf);
    }

    /**
     * Adds no drawing of its own; rendering is left entirely to the superclass.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
