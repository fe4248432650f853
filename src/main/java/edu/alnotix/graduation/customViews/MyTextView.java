/*
 * The font is set only after the superclass constructor has applied XML attributes and style, so
 * the object Util.getCustomFont returns for the TYPE_Muli_REGULAR key replaces any typeface given
 * in the layout, in all three inflation paths.
 */
package edu.alnotix.graduation.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import edu.alnotix.graduation.utilities.Util;

/**
 * TextView whose typeface comes from Util.getCustomFont with the regular Muli font in every
 * constructor.
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        super(context);
        setTypeface(Util.getCustomFont(context, Util.TYPE_Muli_REGULAR));
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Util.getCustomFont(context, Util.TYPE_Muli_REGULAR));
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(Util.getCustomFont(context, Util.TYPE_Muli_REGULAR));
    }

    /**
     * Drawing is left unchanged to the superclass.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
