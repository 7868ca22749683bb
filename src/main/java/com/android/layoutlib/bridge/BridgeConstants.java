/*
 * Holds string constants for parsing layout and resource XML: layout size keywords, the Android
 * resource namespace URI, resource type names, and the prefixes that mark resource and theme
 * references. Every field is a public static final String, and several of them are built by
 * joining shorter ones so each shared piece is defined once.
 */
package com.android.layoutlib.bridge;

/**
 * Class containing some constants that are used through the bridge.
 *
 */
public class BridgeConstants {
    public final static String FILL_PARENT = "fill_parent";
    public final static String WRAP_CONTENT = "wrap_content";

    public final static String NS_RESOURCES = "http://schemas.android.com/apk/res/android";
    public final static String R = "com.android.internal.R";

    public final static String RES_DIMEN = "dimen";
    public final static String RES_COLOR = "color";
    public final static String RES_STYLE = "style";
    public final static String RES_ID = "id";
    public final static String RES_LAYOUT = "layout";
    public final static String RES_STRING = "string";
    public final static String RES_DRAWABLE = "drawable";
    public final static String RES_ATTR = "attr";

    public final static String REFERENCE_STYLE = RES_STYLE + "/"; // "style/"
    public final static String REFERENCE_NULL = "@null";

    public final static String PREFIX_RESOURCE_REF = "@";
    public final static String PREFIX_ANDROID = "android:";
    public final static String PREFIX_ANDROID_RESOURCE_REF = PREFIX_RESOURCE_REF + PREFIX_ANDROID;
    public final static String PREFIX_THEME_REF = "?";
    public final static String PREFIX_ANDROID_THEME_REF = PREFIX_THEME_REF + PREFIX_ANDROID;
}
