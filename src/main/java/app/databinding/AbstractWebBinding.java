/*
 * Base binding that stores ten views of a screen built around a WebView, among them an input
 * EditText, an error text and a phone number RecyclerView. It also leaves a TrackingViewModel2
 * field for callers to assign. Passing 1 up sizes the local field table for one observable that a
 * subclass may register.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.TrackingViewModel2;

public abstract class AbstractWebBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView btnAdd;

    public final ImageView btnCancel;

    public final ImageView btnChange;

    /**
     * btnRegister is a TextView rather than an image, and edtNumber2 is a TextView rather than an
     * EditText, so only TextView methods apply to them.
     */
    public final TextView btnRegister;

    public final EditText edtNumber;

    public final TextView edtNumber2;

    public final TextView inputError;

    public final ConstraintLayout logBacodeLayout;

    public final WebView mRoot;

    public final RecyclerView phoneNumberList;

    /**
     * Mutable and not set by the constructor, so it is null until assigned.
     */
    public TrackingViewModel2 viewModel;

    /**
     * edtNumber is passed before btnRegister, edtNumber2 and inputError, an order that differs
     * from the field list. The WebView parameter is stored as mRoot.
     */
    public AbstractWebBinding(androidx.databinding.DataBindingComponent bindingComponent,
                              View view,
                              ImageView btnAdd,
                              ImageView btnCancel,
                              ImageView btnChange,
                              EditText edtNumber,
                              TextView btnRegister,
                              TextView edtNumber2,
                              TextView inputError,
                              ConstraintLayout logBacodeLayout,
                              WebView webView,
                              RecyclerView phoneNumberList) {
        super(bindingComponent, view, 1);
        this.btnAdd = btnAdd;
        this.btnCancel = btnCancel;
        this.btnChange = btnChange;
        this.edtNumber = edtNumber;
        this.btnRegister = btnRegister;
        this.edtNumber2 = edtNumber2;
        this.inputError = inputError;
        this.logBacodeLayout = logBacodeLayout;
        this.mRoot = webView;
        this.phoneNumberList = phoneNumberList;
    }
}
