/*
 * Holds typed references to the views of a form layout, so callers reach them as fields instead of
 * looking each one up by id. The class is abstract. FormBinding supplies the binding methods and
 * passes every view straight to this constructor, which stores each one in a final field in
 * parameter order. Nothing here reads, writes or observes the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gardetra.android.view.olmap.OLMapView;

/**
 * Extends the data binding base class, so a concrete subclass must implement hasPendingBindings(),
 * invalidateAll(), onFieldChange(), executeBindings() and setVariable().
 */
public abstract class AbstractFormBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The four buttons are public and final: holders may attach listeners to them, but the
     * references cannot change after construction.
     */
    public final Button btnDone;

    public final Button btnEdit;

    public final Button btnStatus;

    public final Button editTaskButton;

    /**
     * The three containers are LinearLayouts. Code holding the binding may change their children,
     * but each reference is fixed once the constructor has run.
     */
    public final LinearLayout containerBody;

    public final LinearLayout containerCell;

    public final LinearLayout containerFirst;

    /**
     * footer is typed as a plain View, so only View methods are available on it without a cast.
     */
    public final View footer;

    public final ImageView icon;

    public final LinearLayout paneConfigReceiver;

    public final LinearLayout paneConfigReceiverInfo;

    public final LinearLayout paneConfigRich;

    /**
     * This is the only field whose type is not an Android framework widget.
     */
    public final OLMapView paneConfigRichMap;

    public final LinearLayout paneConfirmSearch;

    public final LinearLayout paneDoneConf;

    public final LinearLayout paneDoneDelivered;

    /**
     * The three ScrollViews are stored on their own, and nothing in this class ties a scroll view
     * to any pane.
     */
    public final ScrollView scrollConfigReceiver;

    public final ScrollView scrollConfigReceiverInfo;

    public final ScrollView scrollConfirmSearch;

    /**
     * Fifteen TextViews follow. None is given text here, so their content comes from the layout or
     * from code that holds this binding.
     */
    public final TextView textAmount;

    public final TextView textContact;

    public final TextView textConveyance;

    public final TextView textDate;

    public final TextView textDelivered;

    public final TextView textEmail;

    public final TextView textExpectedDate;

    public final TextView textLanguage;

    public final TextView textName;

    public final TextView textReferenceNo;

    public final TextView textSeperator;

    public final TextView textShareStatus;

    public final TextView textStatus;

    public final TextView textSubtitle;

    public final TextView textTap;

    /**
     * Takes the binding component and root view first, then the 34 views in field order. No
     * argument is checked, so a null view simply leaves its field null.
     */
    public AbstractFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View view,
                               Button btnDone,
                               Button btnEdit,
                               Button btnStatus,
                               Button editTaskButton,
                               LinearLayout containerBody,
                               LinearLayout containerCell,
                               LinearLayout containerFirst,
                               View footer,
                               ImageView icon,
                               LinearLayout paneConfigReceiver,
                               LinearLayout paneConfigReceiverInfo,
                               LinearLayout paneConfigRich,
                               OLMapView paneConfigRichMap,
                               LinearLayout paneConfirmSearch,
                               LinearLayout paneDoneConf,
                               LinearLayout paneDoneDelivered,
                               ScrollView scrollConfigReceiver,
                               ScrollView scrollConfigReceiverInfo,
                               ScrollView scrollConfirmSearch,
                               TextView textAmount,
                               TextView textContact,
                               TextView textConveyance,
                               TextView textDate,
                               TextView textDelivered,
                               TextView textEmail,
                               TextView textExpectedDate,
                               TextView textLanguage,
                               TextView textName,
                               TextView textReferenceNo,
                               TextView textSeperator,
                               TextView textShareStatus,
                               TextView textStatus,
                               TextView textSubtitle,
                               TextView textTap) {
        // A local field count of 0 is passed up, matching FormBinding, whose onFieldChange() always returns
        // false.
        super(bindingComponent, view, 0);
        // Assignment follows parameter order, which matches field order. Many parameters share a
        // type, so a caller that swapped, for example, textDate and textEmail would still compile
        // and would store each view in the other's field.
        this.btnDone = btnDone;
        this.btnEdit = btnEdit;
        this.btnStatus = btnStatus;
        this.editTaskButton = editTaskButton;
        this.containerBody = containerBody;
        this.containerCell = containerCell;
        this.containerFirst = containerFirst;
        this.footer = footer;
        this.icon = icon;
        this.paneConfigReceiver = paneConfigReceiver;
        this.paneConfigReceiverInfo = paneConfigReceiverInfo;
        this.paneConfigRich = paneConfigRich;
        this.paneConfigRichMap = paneConfigRichMap;
        this.paneConfirmSearch = paneConfirmSearch;
        this.paneDoneConf = paneDoneConf;
        this.paneDoneDelivered = paneDoneDelivered;
        this.scrollConfigReceiver = scrollConfigReceiver;
        this.scrollConfigReceiverInfo = scrollConfigReceiverInfo;
        this.scrollConfirmSearch = scrollConfirmSearch;
        this.textAmount = textAmount;
        this.textContact = textContact;
        this.textConveyance = textConveyance;
        this.textDate = textDate;
        this.textDelivered = textDelivered;
        this.textEmail = textEmail;
        this.textExpectedDate = textExpectedDate;
        this.textLanguage = textLanguage;
        this.textName = textName;
        this.textReferenceNo = textReferenceNo;
        this.textSeperator = textSeperator;
        this.textShareStatus = textShareStatus;
        this.textStatus = textStatus;
        this.textSubtitle = textSubtitle;
        this.textTap = textTap;
    }
}
