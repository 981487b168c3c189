// 替身 (stand-in): replacement for XEditText (EditText with a clear button), written from the app's calls.
package com.xw.repo.xedittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * EditText with an optional "clear" marker at its right end; every caller removes the marker
 * ({@link #setRightMarkerDrawable(Drawable)} with null), so none is shown.
 */
public class XEditText extends AppCompatEditText {

    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The clear marker shown at the right; null = no marker. */
    public void setRightMarkerDrawable(Drawable drawable) {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], drawable, d[3]);
    }

    /** Limits the text to {@code maxLength} characters (replaces any earlier length limit). */
    public void setMaxLength(int maxLength) {
        List<InputFilter> filters = new ArrayList<>();
        for (InputFilter f : getFilters()) {
            if (!(f instanceof InputFilter.LengthFilter)) {
                filters.add(f);
            }
        }
        filters.add(new InputFilter.LengthFilter(maxLength));
        setFilters(filters.toArray(new InputFilter[0]));
    }
}
