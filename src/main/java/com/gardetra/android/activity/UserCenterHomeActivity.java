/*
 * Runs the user-center home screen: onCreate inflates a SettingsBinding, attaches a HomeViewModel3
 * as vm and a NotificationViewModel as vm0, then registers each of the twelve UserCenterObserver
 * fields on one LiveData or ObservableData of vm, with boundPhoneObserver registered twice.
 * onResume sends the user to UserCenterBindPhoneActivity when PostalLinks reports no login, posts
 * the current system notification permission into the home view model, refreshes the notification
 * view model and calls ActivityHelper.onResume. The observers react to view-model changes, while
 * the view models are fed by onResume and their own logic.
 */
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

public final class UserCenterHomeActivity extends BaseDrawerActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set once in onCreate; each block re-reads this field and checks it for null before use.
     */
    public SettingsBinding binding;
    /**
     * Factory index 0 must yield a HomeViewModel3 and index 1 a NotificationViewModel, as the casts in
     * onCreate and onResume require.
     */
    public final LazyValue viewModelLazy = new LazyValue(new UserCenterViewModelFactory(this, 0));
    /**
     * Each observer carries a distinct code from 0 to 11. boundPhoneObserver (7) is registered on both
     * homeData and homeStatus.
     */
    public final UserCenterObserver boundPhoneObserver = new UserCenterObserver(this, 7);
    public final UserCenterObserver languageLabelObserver = new UserCenterObserver(this, 8);
    public final UserCenterObserver fontSizeLabelObserver = new UserCenterObserver(this, 9);
    public final UserCenterObserver versionNameObserver = new UserCenterObserver(this, 10);
    public final UserCenterObserver unbindConfirmObserver = new UserCenterObserver(this, 11);
    public final UserCenterObserver languageDialogObserver = new UserCenterObserver(this, 0);
    public final UserCenterObserver fontSizeDialogObserver = new UserCenterObserver(this, 1);
    public final UserCenterObserver notificationSwitchObserver = new UserCenterObserver(this, 2);
    public final UserCenterObserver notificationSettingsObserver = new UserCenterObserver(this, 3);
    public final UserCenterObserver appUpdateObserver = new UserCenterObserver(this, 4);
    public final UserCenterObserver contactUsObserver = new UserCenterObserver(this, 5);
    public final UserCenterObserver notificationCenterObserver = new UserCenterObserver(this, 6);
    /**
     * Uses factory index 1; read in onCreate for vm0 and again in every onResume to refresh.
     */
    public final LazyValue secondaryViewModelLazy = new LazyValue(new UserCenterViewModelFactory(this, 1));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setLifecycleOwner lets LiveData used in the layout's binding expressions update with
        // this activity's lifecycle.
        binding = (SettingsBinding) inflateBinding(2131558482);
        binding.setLifecycleOwner(this);
        // This local shadows the field, and each block below reloads it from this.binding.
        SettingsBinding binding = this.binding;
        if (binding != null) {
            HomeViewModel3 mainViewModel = (HomeViewModel3) viewModelLazy.getValue();
            // vm is assigned directly, then dirty bit 16 is set under the binding's lock before
            // notifying and invalidating, so the next rebind picks up the home view model.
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
            // vm0 goes through the same steps with dirty bit 8 and property 16, so both view
            // models are attached before any observer is registered.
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
            // The observer blocks read vm back from the binding rather than from viewModelLazy, so
            // they depend on the attachment above. A null vm or a null getter result skips that
            // registration without error.
            HomeViewModel3 viewModel = binding.vm;
            if (viewModel != null) {
                LiveData countryCode = viewModel.getBoundCountryCode();
                if (countryCode != null) {
                    countryCode.observe(this, boundPhoneObserver);
                }
            }
        }

        binding = this.binding;
        if (binding != null) {
            HomeViewModel3 viewModel = binding.vm;
            if (viewModel != null) {
                LiveData phoneNumber = viewModel.getBoundPhoneNumber();
                if (phoneNumber != null) {
                    // Because the same observer watches both the country code and the phone
                    // number, it runs when either value changes.
                    phoneNumber.observe(this, boundPhoneObserver);
                }
            }
        }

        binding = this.binding;
        if (binding != null) {
            HomeViewModel3 viewModel = binding.vm;
            if (viewModel != null) {
                LiveData languageLabel = viewModel.getLanguageLabel();
                if (languageLabel != null) {
                    languageLabel.observe(this, languageLabelObserver);
                }
            }
        }

        binding = this.binding;
        if (binding != null) {
            HomeViewModel3 viewModel = binding.vm;
            if (viewModel != null) {
                LiveData fontSizeLabel = viewModel.getFontSizeLabel();
                if (fontSizeLabel != null) {
                    fontSizeLabel.observe(this, fontSizeLabelObserver);
                }
            }
        }

        binding = this.binding;
        if (binding != null) {
            HomeViewModel3 viewModel = binding.vm;
            if (viewModel != null) {
                LiveData versionName = viewModel.getVersionName();
                if (versionName != null) {
                    versionName.observe(this, versionNameObserver);
                }
            }
        }

        binding = this.binding;
        if (binding != null) {
            HomeViewModel3 viewModel = binding.vm;
            if (viewModel != null) {
                ObservableData loginEvent = viewModel.getLoginEvent();
                if (loginEvent != null) {
                    // From here on the view model's ObservableData event streams are observed,
                    // each with this activity as lifecycle owner, in the same way as the LiveData
                    // values above.
                    loginEvent.observe(this, unbindConfirmObserver);
                }
            }
        }

        binding = this.binding;
        if (binding != null) {
            HomeViewModel3 viewModel = binding.vm;
            if (viewModel != null) {
                ObservableData logoutEvent = viewModel.getLogoutEvent();
                if (logoutEvent != null) {
                    logoutEvent.observe(this, languageDialogObserver);
                }
            }
        }

        binding = this.binding;
        if (binding != null) {
            HomeViewModel3 viewModel = binding.vm;
            if (viewModel != null) {
                ObservableData errorEvent = viewModel.getErrorEvent();
                if (errorEvent != null) {
                    errorEvent.observe(this, fontSizeDialogObserver);
                }
            }
        }

        binding = this.binding;
        if (binding != null) {
            HomeViewModel3 viewModel = binding.vm;
            if (viewModel != null) {
                ObservableData toastEvent = viewModel.getToastEvent();
                if (toastEvent != null) {
                    toastEvent.observe(this, notificationSettingsObserver);
                }
            }
        }

        binding = this.binding;
        if (binding != null) {
            HomeViewModel3 viewModel = binding.vm;
            if (viewModel != null) {
                ObservableData refreshEvent = viewModel.getRefreshEvent();
                if (refreshEvent != null) {
                    refreshEvent.observe(this, appUpdateObserver);
                }
            }
        }

        binding = this.binding;
        if (binding != null) {
            HomeViewModel3 viewModel = binding.vm;
            if (viewModel != null) {
                ObservableData dialogEvent = viewModel.getDialogEvent();
                if (dialogEvent != null) {
                    dialogEvent.observe(this, contactUsObserver);
                }
            }
        }

        binding = this.binding;
        if (binding != null) {
            HomeViewModel3 viewModel = binding.vm;
            if (viewModel != null) {
                // This is also the field onResume writes the system notification setting into, so
                // notificationSwitchObserver sees the value from every resume.
                LiveData notificationsEnabled = viewModel.getNotificationsEnabled();
                if (notificationsEnabled != null) {
                    notificationsEnabled.observe(this, notificationSwitchObserver);
                }
            }
        }

        binding = this.binding;
        if (binding != null) {
            HomeViewModel3 viewModel = binding.vm;
            if (viewModel != null) {
                ObservableData finishEvent = viewModel.getFinishEvent();
                if (finishEvent != null) {
                    // Last registration; every observer field is now attached to exactly one
                    // source except boundPhoneObserver, which has two.
                    finishEvent.observe(this, notificationCenterObserver);
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Read before the login check, so the lazy view model exists even when the screen is about
        // to close.
        HomeViewModel3 homeViewModel = (HomeViewModel3) viewModelLazy.getValue();
        // Without a bound phone the user is sent back to the binding screen
        if (!PostalLinks.isLoggedIn(this)) {
            // finish does not return from onResume, so the notification post, refresh and
            // ActivityHelper call below still run on this pass.
            finish();
            Intent intent = new Intent(this, UserCenterBindPhoneActivity.class);
            // CLEAR_TOP removes the activities above an existing UserCenterBindPhoneActivity in
            // the task instead of stacking a new copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // The permission is read on every resume, so a change made in system settings while the
        // screen was paused shows once the user returns.
        boolean notificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        MutableLiveData notificationsData = homeViewModel.getNotificationsEnabled();
        if (notificationsData != null) {
            // postValue hands the value to the main thread, so the observer receives it on a later
            // main-thread pass rather than during this call.
            notificationsData.postValue(notificationsEnabled);
        }
        NotificationViewModel locationViewModel = (NotificationViewModel) secondaryViewModelLazy.getValue();
        // Runs on every resume with this activity passed as the context.
        locationViewModel.refreshNotifications(this);
        // Called last, after both view models have received this resume's updates.
        ActivityHelper.onResume(this);
    }
}
