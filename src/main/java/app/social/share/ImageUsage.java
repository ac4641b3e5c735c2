/*
 * Records what a picked image is for, so its result is routed.
 */
package app.social.share;

public enum ImageUsage {
    AVATAR,
    BANNER,
    MEDIA_FOR_ADD,
    MEDIA_FOR_EDIT
}
