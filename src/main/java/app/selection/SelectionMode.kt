package app.selection

/**
 * Selection state of the tracking list: not selecting, selecting, or selecting for delete or share.
 */
enum class SelectionMode {
    NON_SELECTING,
    SELECTING,
    SELECTING_DELETE,
    SELECTING_SHARE
}
