package app.bookmark.list;

import app.model.BookmarkFolderData;
import kotlin.jvm.functions.Function1;

/**
 * The folder row's open action (BookmarkActionHandler 4) under the name and method the row click
 * (CardClickListener 1) calls it by.
 */
public interface BookmarkMenuAction extends Function1 {
    default void accept(BookmarkFolderData folder) {
        invoke(folder);
    }
}
