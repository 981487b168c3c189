/*
 * Builds SpannableStrings that colour the parts of a title matched by regular expressions, for
 * highlighting search hits. escapeExprSpecialWord turns a keyword into a literal pattern, which
 * matcherSearchTitle uses to find it case-insensitively; the findSearch overloads take ready-made
 * patterns. Each span covers exactly one match and, being exclusive-exclusive, does not grow when
 * text is inserted at its edges. Exceptions are caught, so the caller always gets a string back,
 * keeping any spans set before the failure.
 */
package com.selberio.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FindUtil {

    /**
     * 特殊符号正则表达式提交处理
     */
    public static String escapeExprSpecialWord(String keyword) {
        // A null or empty keyword is returned unchanged.
        if (!TextUtils.isEmpty(keyword)) {
            String[] fbsArr = {
                    "\\",
                    "$",
                    "(",
                    ")",
                    "*",
                    "+",
                    ".",
                    "[",
                    "]",
                    "?",
                    "^",
                    "{",
                    "}",
                    "|"
            };
            // Backslash comes first so that backslashes added for later symbols are not escaped
            // again: "a.b" becomes "a\.b", whereas escaping "." first would give "a\\.b".
            for (String key : fbsArr) {
                if (keyword.contains(key)) {
                    keyword = keyword.replace(key, "\\" + key);
                }
            }
        }
        return keyword;
    }

    /**
     * 匹配相同字符串，并更改颜色
     */
    public static SpannableString findSearch(int color, String title, String regex) {
        SpannableString spannableString = new SpannableString(title);
        try {
            // A pattern that fails to compile throws here, and the title comes back with no
            // colour.
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(spannableString);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
                spannableString.setSpan(redSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    /**
     * 匹配相同字符串，并更改颜色
     */
    public static SpannableString findSearch(int color, String title, String... regexs) {
        SpannableString spannableString = new SpannableString(title);
        try {
            // Patterns run in order over the same string, so overlapping hits each add their own
            // span; an exception stops the remaining patterns but keeps spans already set.
            for (int i = 0; i < regexs.length; i++) {
                Pattern pattern = Pattern.compile(regexs[i]);
                Matcher matcher = pattern.matcher(spannableString);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
                    spannableString.setSpan(redSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    /**
     * 匹配相同字符串，并更改颜色
     */
    public static SpannableString matcherSearchTitle(int color, String title, String content) {
        // Matches are found in the lowercased copy and their offsets applied to the original-case
        // copy, so searching "ab" in "xAB" colours characters 1 to 3 of "xAB".
        SpannableString spannableString2 = new SpannableString(title.toLowerCase());
        SpannableString spannableString = new SpannableString(title);
        //提交的数据
        String regex = escapeExprSpecialWord(content);
        //回调的数据
        title = escapeExprSpecialWord(title);
        if (!TextUtils.isEmpty(regex)) {
            if (title.toLowerCase().contains(regex.toLowerCase())) {
                //匹配搜索出来的相同字符串，并更改颜色
                try {
                    // Escape backslashes and symbols have no case, so lowercasing keeps the
                    // pattern literal.
                    Pattern pattern = Pattern.compile(regex.toLowerCase());
                    Matcher matcher = pattern.matcher(spannableString2);
                    while (matcher.find()) {
                        int start = matcher.start();
                        int end = matcher.end();
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
                        spannableString.setSpan(redSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                }
            }
        }
        return spannableString;
    }

    public static SpannableString matcherSearchTitle(String title, String content) {
        // Uses a fixed highlight colour for callers that pass none.
        return matcherSearchTitle(Color.parseColor("#FEC43A"), title, content);
    }

}
