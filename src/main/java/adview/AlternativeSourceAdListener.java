package adview;

import android.view.View;

import com.gardetra.android.ads.view.AlternativeSourceAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * Listener of the ad that an AlternativeSourceAdView loads: the container is shown once the ad
 * has loaded and hidden when it fails, and the container passes each change on to its
 * visibility listener.
 */
public final class AlternativeSourceAdListener extends AdListener {

    public final AlternativeSourceAdView container;
    public final AdManagerAdView adView;

    public AlternativeSourceAdListener(AlternativeSourceAdView container, AdManagerAdView adView) {
        this.container = container;
        this.adView = adView;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        container.setVisibility(View.GONE);
        if (container.adListener != null) {
            // the older integer form, the one the screens' listeners take
            container.adListener.onAdFailedToLoad(error.getCode());
        }
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        container.setVisibility(View.VISIBLE);
        if (container.adListener != null) {
            container.adListener.onAdLoaded();
        }
    }
}
