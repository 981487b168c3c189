// 替身 (stand-in): replacement for UIWidget's TitleBarView, written from the app's calls.
package com.aries.ui.view.title;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A title bar built in code: a left text, a centred main title and a right text.
 * Colour-resource setters take colour resource ids; size setters take sp.
 */
public class TitleBarView extends RelativeLayout {

    private static final int HEIGHT_DP = 48;
    private static final int PADDING_DP = 12;

    private final TextView mLeftText;
    private final TextView mTitleMainText;
    private final TextView mRightText;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMinimumHeight(dp(HEIGHT_DP));
        setBackgroundColor(Color.WHITE);
        int padding = dp(PADDING_DP);

        mLeftText = newText(context, 16);
        mLeftText.setId(View.generateViewId());
        mLeftText.setPadding(padding, 0, padding, 0);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(HEIGHT_DP));
        leftParams.addRule(ALIGN_PARENT_START);
        leftParams.addRule(CENTER_VERTICAL);
        addView(mLeftText, leftParams);

        mRightText = newText(context, 14);
        mRightText.setId(View.generateViewId());
        mRightText.setPadding(padding, 0, padding, 0);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(HEIGHT_DP));
        rightParams.addRule(ALIGN_PARENT_END);
        rightParams.addRule(CENTER_VERTICAL);
        addView(mRightText, rightParams);

        mTitleMainText = newText(context, 18);
        mTitleMainText.setId(View.generateViewId());
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitleMainText, titleParams);
    }

    private static TextView newText(Context context, float sizeSp) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return textView;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private int color(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    /** Gravity.LEFT/START gives the left text, Gravity.RIGHT/END the right text, anything else the title. */
    public TextView getTextView(int gravity) {
        int horizontal = gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT || horizontal == Gravity.START) {
            return mLeftText;
        }
        if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
            return mRightText;
        }
        return mTitleMainText;
    }

    public TitleBarView setBgColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    // ---- main title ----

    public TitleBarView setTitleMainText(CharSequence text) {
        mTitleMainText.setText(text);
        return this;
    }

    public TitleBarView setTitleMainText(int resId) {
        return setTitleMainText(resId == 0 ? null : getContext().getText(resId));
    }

    public TitleBarView setTitleMainTextSize(float sizeSp) {
        mTitleMainText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    public TitleBarView setTitleMainTextColorResource(int colorRes) {
        mTitleMainText.setTextColor(color(colorRes));
        return this;
    }

    // ---- left text ----

    public TitleBarView setLeftText(CharSequence text) {
        mLeftText.setText(text);
        return this;
    }

    public TitleBarView setLeftText(int resId) {
        return setLeftText(resId == 0 ? null : getContext().getText(resId));
    }

    public TitleBarView setLeftTextSize(float sizeSp) {
        mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    public TitleBarView setLeftTextColorResource(int colorRes) {
        mLeftText.setTextColor(color(colorRes));
        return this;
    }

    public TitleBarView setOnLeftTextClickListener(View.OnClickListener listener) {
        mLeftText.setOnClickListener(listener);
        return this;
    }

    // ---- right text ----

    public TitleBarView setRightText(CharSequence text) {
        mRightText.setText(text);
        return this;
    }

    public TitleBarView setRightText(int resId) {
        return setRightText(resId == 0 ? null : getContext().getText(resId));
    }

    public TitleBarView setRightTextSize(float sizeSp) {
        mRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    public TitleBarView setRightTextColorResource(int colorRes) {
        mRightText.setTextColor(color(colorRes));
        return this;
    }

    /** Shows {@code drawableRes} at the start of the right text (0 removes it). */
    public TitleBarView setRightTextDrawable(int drawableRes) {
        mRightText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0);
        return this;
    }

    public TitleBarView setOnRightTextClickListener(View.OnClickListener listener) {
        mRightText.setOnClickListener(listener);
        return this;
    }
}
