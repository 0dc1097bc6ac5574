package app.dialog;

/**
 * The delete listener of a swipe-to-delete record list (RecordListView). The list only keeps it;
 * its delete button (DeleteClickListener) reads the screen the listener was made for and deletes
 * the pressed record there.
 */
public interface OnDeleteListener {
}
