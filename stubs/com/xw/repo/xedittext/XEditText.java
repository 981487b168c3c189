// 替身 (stand-in): replacement for XEditText (EditText with a clear button), written from the app's calls.
package com.xw.repo.xedittext;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * EditText that shows a "clear" marker at its right end while it has focus and text;
 * tapping the marker empties the field. {@link #setRightMarkerDrawable(Drawable)} with null removes it.
 */
public class XEditText extends AppCompatEditText {

    private Drawable rightMarker;
    /** Right drawable set from XML, shown whenever the marker is not. */
    private Drawable plainRight;

    public XEditText(Context context) {
        super(context);
        init(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        plainRight = getCompoundDrawables()[2];
        setRightMarkerDrawable(ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateMarker();
            }
        });
    }

    /** The clear marker shown at the right; null = no marker. */
    public void setRightMarkerDrawable(Drawable drawable) {
        rightMarker = drawable;
        if (rightMarker != null && rightMarker.getBounds().isEmpty()) {
            int size = (int) (getTextSize() * 1.2f);
            int w = rightMarker.getIntrinsicWidth() > 0 ? Math.min(rightMarker.getIntrinsicWidth(), size) : size;
            int h = rightMarker.getIntrinsicHeight() > 0 ? Math.min(rightMarker.getIntrinsicHeight(), size) : size;
            rightMarker.setBounds(0, 0, w, h);
        }
        updateMarker();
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

    private void updateMarker() {
        Drawable[] d = getCompoundDrawables();
        boolean show = rightMarker != null && hasFocus() && length() > 0;
        setCompoundDrawables(d[0], d[1], show ? rightMarker : plainRight, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateMarker();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable shown = getCompoundDrawables()[2];
        if (shown != null && shown == rightMarker && event.getAction() == MotionEvent.ACTION_UP) {
            int markerLeft = getWidth() - getPaddingRight() - shown.getBounds().width();
            if (event.getX() >= markerLeft) {
                Editable text = getText();
                if (text != null) {
                    text.clear();
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
