/*
 * Holds a one-column projection that makes a content query return its row count, aliased as count.
 */
package app.content;

public class CountProjection {
    public static final String[] COUNT_PROJECTION = {"count(*) AS count"};
}
