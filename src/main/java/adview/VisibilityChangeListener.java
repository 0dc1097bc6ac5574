package adview;

/**
 * Listener that an AlternativeSourceAdView tells about its visibility. The view model's listener
 * (DisabledModeViewModel.visibilityListener) keeps the ad view's visibility for the home screen,
 * whose separator follows it.
 */
public interface VisibilityChangeListener {
}
