/*
 * Gives the first occurrence of a keyword inside a text the ARGB colour 0xFFFFBE15, which is fully
 * opaque, and puts the styled text on a TextView.
 */
package com.example.butterflys.butterflys.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class HighlightUtils {
    public static void highlightKeyword(String keyword, String wholeContent, TextView view) {
        // indexOf finds only the first match, and the keyword is expected to occur within
        // wholeContent.
        int start = wholeContent.indexOf(keyword);
        int end = start + keyword.length();
        SpannableStringBuilder style = new SpannableStringBuilder(wholeContent);
        // With EXCLUSIVE_INCLUSIVE, text inserted right after the span takes the colour, but text
        // inserted before its start does not.
        style.setSpan(new ForegroundColorSpan(0xFFFFBE15),start,end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        view.setText(style);
    }
}
