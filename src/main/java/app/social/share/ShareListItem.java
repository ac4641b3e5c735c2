package app.social.share;

/**
 * One row of the item type picker: a {@link HeaderItem} or a {@link TypeItem}.
 */
public abstract class ShareListItem {
}
