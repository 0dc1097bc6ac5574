package com.gardetra.android.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.LazyValue;
import app.databinding.DetailViewBinding;
import app.databinding.SettingsBinding;
import androidx.core.app.NotificationManagerCompat;

import app.common.ObservableData;
import app.util.PostalLinks;
import app.listeners.BaseDrawerActivity;
import app.listeners.UserCenterObserver;
import app.listeners.UserCenterViewModelFactory;
import app.viewmodel.HomeViewModel3;
import app.viewmodel.NotificationViewModel;

/**
 * User center home. It requires a bound phone, checked again on every resume, and routes each
 * view-model field or event to its own observer.
 */
public final class UserCenterHomeActivity extends BaseDrawerActivity {
    public static final int DEFAULT_VALUE = 0;
    public SettingsBinding binding;
    /**
     * Factory index 0 must yield a HomeViewModel3 and index 1 a NotificationViewModel, as the casts in
     * onCreate and onResume require.
     */
    public final LazyValue viewModelLazy = new LazyValue(new UserCenterViewModelFactory(this, 0));
    /**
     * Each observer carries a distinct code from 0 to 11. homeObserver (7) is registered on both
     * homeData and homeStatus.
     */
    public final UserCenterObserver homeObserver = new UserCenterObserver(this, 7);
    public final UserCenterObserver cartObserver = new UserCenterObserver(this, 8);
    public final UserCenterObserver trackingObserver = new UserCenterObserver(this, 9);
    public final UserCenterObserver statusObserver = new UserCenterObserver(this, 10);
    public final UserCenterObserver paymentObserver = new UserCenterObserver(this, 11);
    public final UserCenterObserver addressObserver = new UserCenterObserver(this, 0);
    public final UserCenterObserver profileObserver = new UserCenterObserver(this, 1);
    public final UserCenterObserver messageObserver = new UserCenterObserver(this, 2);
    public final UserCenterObserver couponObserver = new UserCenterObserver(this, 3);
    public final UserCenterObserver orderObserver = new UserCenterObserver(this, 4);
    public final UserCenterObserver notificationObserver = new UserCenterObserver(this, 5);
    public final UserCenterObserver pointsObserver = new UserCenterObserver(this, 6);
    public final LazyValue secondaryViewModelLazy = new LazyValue(new UserCenterViewModelFactory(this, 1));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (SettingsBinding) inflateBinding(2131558482);
        binding.setLifecycleOwner(this);
        SettingsBinding binding = this.binding;
        if (binding != null) {
            HomeViewModel3 mainViewModel = (HomeViewModel3) viewModelLazy.getValue();
            // Cast to the implementation class so the fields can be assigned directly. Each field
            // has its own dirty bit: 16 for the home view model and 8 for the location view model.
            DetailViewBinding detailBinding = (DetailViewBinding) binding;
            detailBinding.vm = mainViewModel;
            synchronized (detailBinding) {
                detailBinding.mDirtyFlags |= 16L;
            }

            detailBinding.notifyPropertyChanged(24);
            detailBinding.invalidateAll();
        }

        binding = this.binding;
        if (binding != null) {
            NotificationViewModel locationViewModel = (NotificationViewModel) secondaryViewModelLazy.getValue();
            DetailViewBinding detailBinding = (DetailViewBinding) binding;
            detailBinding.vm0 = locationViewModel;
            synchronized (detailBinding) {
                detailBinding.mDirtyFlags |= 8L;
            }

            detailBinding.notifyPropertyChanged(16);
            detailBinding.invalidateAll();
        }

        binding = this.binding;
        if (binding != null) {
            // Every registration below re-reads this.binding and skips silently if the binding,
            // view model or field is null. A null field leaves only its own observer unregistered.
            HomeViewModel3 bindPhone = binding.vm;
            if (bindPhone != null) {
                LiveData mGetMainViewModel = bindPhone.getBoundCountryCode();
                if (mGetMainViewModel != null) {
                    mGetMainViewModel.observe(this, homeObserver);
                }
            }
        }

        binding = this.binding;
        if (binding != null) {
            HomeViewModel3 toast = binding.vm;
            if (toast != null) {
                LiveData featureViewModel = toast.getBoundPhoneNumber();
                if (featureViewModel != null) {
                    // Same observer as homeData, so it is called for changes to either field.
                    featureViewModel.observe(this, homeObserver);
                }
            }
        }

        binding = this.binding;
        if (binding != null) {
            HomeViewModel3 orderViewModel = binding.vm;
            if (orderViewModel != null) {
                LiveData paymentViewModel = orderViewModel.getLanguageLabel();
                if (paymentViewModel != null) {
                    paymentViewModel.observe(this, cartObserver);
                }
            }
        }

        binding = this.binding;
        if (binding != null) {
            HomeViewModel3 seconaryViewModel = binding.vm;
            if (seconaryViewModel != null) {
                LiveData cartViewModel = seconaryViewModel.getFontSizeLabel();
                if (cartViewModel != null) {
                    cartViewModel.observe(this, trackingObserver);
                }
            }
        }

        binding = this.binding;
        if (binding != null) {
            HomeViewModel3 languageViewModel = binding.vm;
            if (languageViewModel != null) {
                LiveData statusViewModel = languageViewModel.getVersionName();
                if (statusViewModel != null) {
                    statusViewModel.observe(this, statusObserver);
                }
            }
        }

        binding = this.binding;
        if (binding != null) {
            HomeViewModel3 shippingViewModel = binding.vm;
            if (shippingViewModel != null) {
                ObservableData newMessage = shippingViewModel.getLoginEvent();
                if (newMessage != null) {
                    newMessage.observe(this, paymentObserver);
                }
            }
        }

        binding = this.binding;
        if (binding != null) {
            HomeViewModel3 addressViewModel = binding.vm;
            if (addressViewModel != null) {
                ObservableData newAddress = addressViewModel.getLogoutEvent();
                if (newAddress != null) {
                    newAddress.observe(this, addressObserver);
                }
            }
        }

        binding = this.binding;
        if (binding != null) {
            HomeViewModel3 profileViewModel = binding.vm;
            if (profileViewModel != null) {
                ObservableData newProfile = profileViewModel.getErrorEvent();
                if (newProfile != null) {
                    newProfile.observe(this, profileObserver);
                }
            }
        }

        binding = this.binding;
        if (binding != null) {
            HomeViewModel3 couponViewModel = binding.vm;
            if (couponViewModel != null) {
                ObservableData newCoupon = couponViewModel.getToastEvent();
                if (newCoupon != null) {
                    newCoupon.observe(this, couponObserver);
                }
            }
        }

        binding = this.binding;
        if (binding != null) {
            HomeViewModel3 orderViewModel = binding.vm;
            if (orderViewModel != null) {
                ObservableData order = orderViewModel.getRefreshEvent();
                if (order != null) {
                    order.observe(this, orderObserver);
                }
            }
        }

        binding = this.binding;
        if (binding != null) {
            HomeViewModel3 notificationViewModel = binding.vm;
            if (notificationViewModel != null) {
                ObservableData newNotification = notificationViewModel.getDialogEvent();
                if (newNotification != null) {
                    newNotification.observe(this, notificationObserver);
                }
            }
        }

        binding = this.binding;
        if (binding != null) {
            HomeViewModel3 messageViewModel = binding.vm;
            if (messageViewModel != null) {
                // This is also the field onResume writes the system notification setting into, so
                // messageObserver sees the value from every resume.
                LiveData newMessageReady = messageViewModel.getNotificationsEnabled();
                if (newMessageReady != null) {
                    newMessageReady.observe(this, messageObserver);
                }
            }
        }

        binding = this.binding;
        if (binding != null) {
            HomeViewModel3 pointsViewModel = binding.vm;
            if (pointsViewModel != null) {
                ObservableData points = pointsViewModel.getFinishEvent();
                if (points != null) {
                    points.observe(this, pointsObserver);
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The view model is fetched before the phone check because the code below uses it whether
        // or not the activity is finishing.
        HomeViewModel3 homeViewModel = (HomeViewModel3) viewModelLazy.getValue();
        // Without a bound phone the user is sent back to the binding screen
        if (!PostalLinks.isLoggedIn(this)) {
            // finish() does not end this method. The notification and location updates below still
            // run after the redirect is started.
            finish();
            Intent intent = new Intent(this, UserCenterBindPhoneActivity.class);
            // CLEAR_TOP removes activities above an existing instance of the bind screen instead
            // of stacking another copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // Read fresh on each resume so a change made in system settings shows up on return.
        boolean notificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        MutableLiveData notificationsData = homeViewModel.getNotificationsEnabled();
        if (notificationsData != null) {
            notificationsData.postValue(notificationsEnabled);
        }
        NotificationViewModel locationViewModel = (NotificationViewModel) secondaryViewModelLazy.getValue();
        locationViewModel.refreshNotifications(this);
        ActivityHelper.onResume(this);
    }
}
