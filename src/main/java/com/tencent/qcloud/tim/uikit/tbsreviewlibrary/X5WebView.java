/*
 * Declares the X5WebView class with no fields or methods.
 */
package com.tencent.qcloud.tim.uikit.tbsreviewlibrary;

public class X5WebView {
}
