/*
 * The kinds of items a user can share, both built-in and custom.
 */
package app.social.share;

public enum ShareItemType {
    TEXT,
    URL,
    IMAGE,
    VIDEO,
    CUSTOM_TEXT,
    CUSTOM_URL,
    CUSTOM_IMAGE,
    CUSTOM_VIDEO,
    CUSTOM_LOCATION,
    CUSTOM_WIFI
}
