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
import app.viewmodel.LocationViewModel;
import app.viewmodel.LocationViewModel3;
import app.viewmodel.ScanViewModel;
import app.viewmodel.ScannerViewModel;

/**
 * Binding base for the main screen layout. It holds the view references and four view model slots
 * that are assigned from outside.
 */
public abstract class MainScreenBinding extends ViewDataBinding {
    public final AlternativeSourceAdView ad;
    public final View divline;
    public ScanViewModel mFourthModel;
    public LocationViewModel mSecondModel;
    public ScannerViewModel mThirdModel;
    public LocationViewModel3 mViewModel;
    public final ImageView offlineCenterClose;
    public final ImageView offlineCenterIcon;
    public final ConstraintLayout offlineCenterInquiry;
    public final TabLayout offlineCenterTab;
    public final ViewPager2 offlineCenterViewpager;
    public final View offlinePromo1;
    public final EditText offlinePromo2;
    public final View offlineRegister3;
    public final View offline_promo4;
    public final View offline_promo5;
    public final View offline_promo6;
    public final Button offlinechat;
    public final ViewPager offlinechats;
    public final ConstraintLayout ontop;
    public final TextView titler;
    public final ImageView viewLog;
    public final TabLayout viewlisttelecom;
    public final ViewPager2 viewlisttelecompages;

    /**
     * Arguments are positional, and their order differs from the field order. Swapping two of the
     * same type, such as the TabLayouts, the ViewPager2s or the plain Views, still compiles but
     * binds the wrong view.
     */
    public MainScreenBinding(DataBindingComponent bindingComponent, View view, AlternativeSourceAdView ad, View divline, ImageView offlineCenterIcon, ImageView offlineCenterClose, Button offlinechat, ConstraintLayout offlineCenterInquiry, TabLayout offlineCenterTab, ViewPager2 offlineCenterViewpager, EditText offlinePromo2, ImageView viewLog, ConstraintLayout ontop, TabLayout viewlisttelecom, ViewPager2 viewlisttelecompages, ViewPager offlinechats, View offlinePromo1, View offlineRegister3, View offline_promo4, View offline_promo5, View offline_promo6, TextView titler) {
        // Four local observable fields.
        super(bindingComponent, view, 4);
        this.ad = ad;
        this.divline = divline;
        this.offlineCenterIcon = offlineCenterIcon;
        this.offlineCenterClose = offlineCenterClose;
        this.offlinechat = offlinechat;
        this.offlineCenterInquiry = offlineCenterInquiry;
        this.offlineCenterTab = offlineCenterTab;
        this.offlineCenterViewpager = offlineCenterViewpager;
        this.offlinePromo2 = offlinePromo2;
        this.viewLog = viewLog;
        this.ontop = ontop;
        this.viewlisttelecom = viewlisttelecom;
        this.viewlisttelecompages = viewlisttelecompages;
        this.offlinechats = offlinechats;
        this.offlinePromo1 = offlinePromo1;
        this.offlineRegister3 = offlineRegister3;
        this.offline_promo4 = offline_promo4;
        this.offline_promo5 = offline_promo5;
        this.offline_promo6 = offline_promo6;
        this.titler = titler;
    }
}
