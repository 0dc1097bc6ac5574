/*
 * Holds one screen's observable state and its click listeners, each built around this same model.
 * The ViewClickListener instances post to openTrigger or closeTrigger here, or start
 * EasyPreCustomsMixedSubmittedActivity.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.common.ObservableData;

public final class ActionViewModel extends ViewModel {

    public final ObservableData dataState = new ObservableData();
    public final ObservableData resultState = new ObservableData();
    public final ObservableData openTrigger = new ObservableData();
    public final ObservableData closeTrigger = new ObservableData();
    /**
     * Action codes 0 and 1 post the value 0 to openTrigger and closeTrigger. Any other code, such
     * as 2 below, opens an activity instead.
     */
    public final ViewClickListener openClickListener = new ViewClickListener(this, 0);
    public final ViewClickListener closeClickListener = new ViewClickListener(this, 1);
    public final ActionClickListener primaryAction = new ActionClickListener(this, 0);
    public final ActionClickListener secondaryAction = new ActionClickListener(this, 1);
    public final ViewClickListener postalClickListener = new ViewClickListener(this, 2);
}
