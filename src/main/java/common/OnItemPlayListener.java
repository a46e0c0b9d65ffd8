package common;

/**
 * A tapped grid item (position, media type). Screens implement it as onItemPlay or as onItemClick;
 * each one calls the other, so implement one of the two.
 */
public interface OnItemPlayListener {
    default void onItemPlay(int position, String type) {
        onItemClick(position, type);
    }

    default void onItemClick(int position, String type) {
        onItemPlay(position, type);
    }
}
