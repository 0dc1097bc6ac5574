/*
 * Abstract data binding for a main screen layout. It holds final references to header views (logo,
 * title, tabs and pagers), a scan button, an ad view, offline promo and inquiry views and a footer
 * tab strip with its pager. It also carries four view model variables. It only stores what it is
 * given and leaves mapping and binding to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.gardetra.android.ads.view.AlternativeSourceAdView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.viewmodel.NotificationViewModel;
import app.viewmodel.ChatbotStatusViewModel;
import app.viewmodel.ScanViewModel;
import app.viewmodel.ScannerViewModel;

public abstract class MainScreenBinding extends ViewDataBinding {
    public final AlternativeSourceAdView adView;
    public final View separatorTwo;
    /**
     * These four view model fields are not final and are not set by the constructor; they are
     * variables for a subclass to bind.
     */
    public ScanViewModel mainViewModel;
    public NotificationViewModel infoViewModel;
    public ScannerViewModel bannerViewModel;
    public ChatbotStatusViewModel chatbotViewModel;
    public final ImageView offlineCenterClose;
    public final ImageView offlineCenterIcon;
    public final ConstraintLayout offlineCenterInquiry;
    public final TabLayout footerTabs;
    public final ViewPager2 footerPager;
    public final View offlinePromo1;
    public final EditText offlinePromo2;
    public final View offlineRegister3;
    public final View offline_promo4;
    public final View offline_promo5;
    public final View offline_promo6;
    public final Button scanButton;
    public final ViewPager legacyPager;
    public final ConstraintLayout ontop;
    public final TextView titler;
    public final ImageView logoImage;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * Each argument is assigned to the field of the same name. A subclass must pass mapped views
     * in this parameter order, which differs from the field order.
     */
    public MainScreenBinding(DataBindingComponent bindingComponent, View view, AlternativeSourceAdView adView, View separatorTwo, ImageView offlineCenterIcon, ImageView offlineCenterClose, Button scanButton, ConstraintLayout offlineCenterInquiry, TabLayout footerTabs, ViewPager2 footerPager, EditText offlinePromo2, ImageView logoImage, ConstraintLayout ontop, TabLayout tabLayout, ViewPager2 viewPager, ViewPager legacyPager, View offlinePromo1, View offlineRegister3, View offline_promo4, View offline_promo5, View offline_promo6, TextView titler) {
        // Reserves four local field slots for observed values; this class registers none itself.
        super(bindingComponent, view, 4);
        this.adView = adView;
        this.separatorTwo = separatorTwo;
        this.offlineCenterIcon = offlineCenterIcon;
        this.offlineCenterClose = offlineCenterClose;
        this.scanButton = scanButton;
        this.offlineCenterInquiry = offlineCenterInquiry;
        this.footerTabs = footerTabs;
        this.footerPager = footerPager;
        this.offlinePromo2 = offlinePromo2;
        this.logoImage = logoImage;
        this.ontop = ontop;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.legacyPager = legacyPager;
        this.offlinePromo1 = offlinePromo1;
        this.offlineRegister3 = offlineRegister3;
        this.offline_promo4 = offline_promo4;
        this.offline_promo5 = offline_promo5;
        this.offline_promo6 = offline_promo6;
        this.titler = titler;
    }
}
