/*
 * Holds the views and bound values of a location list row on top of PostalStationDetailBinding.
 * The constructor passes every view to the superclass and also keeps each one in its own final
 * field, in the same argument order. The bound values are plain public fields. The launcher set
 * through the superclass's setModel2 is routed to the abstract bindModel, so a concrete subclass
 * decides how it is stored and rebound.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gardetra.android.model.IPostalStationFullStatusListModel;

import app.listeners.LocationDetailLauncher;
import app.model.PostalItem;
import app.status.StationFillState;

/**
 * Tracking entry row (the location list item); TrackEntryBinding fills the views from the bound
 * location, its station status and the row's expanded/favourite/selected state. It is the
 * collection point row that PostalStationAdapter binds as a PostalStationDetailBinding.
 */
public abstract class InformationItem extends PostalStationDetailBinding {

    /**
     * Views of the row, assigned once in the constructor from the same arguments given to the
     * superclass; each field is final, so a subclass can read them but cannot swap a view.
     */
    public final ConstraintLayout emptyView;
    public final ConstraintLayout subtitleView;
    public final ImageView statusClickArea;
    public final ImageView statusIcon;
    public final ImageView selectionIndicator;
    public final ImageView typeIcon;
    public final ConstraintLayout footerView;
    public final TextView detailLink;
    public final TextView numberText;
    public final TextView idText;
    public final TextView typeNameText;
    public final TextView rankText;
    public final TextView sourceText;
    public final TextView statusText;
    public final TextView statusDescriptionText;
    public final TextView titleText;
    public final TextView dividerLine;
    public final TextView nameText;
    public final TextView descriptionText;
    public final TextView secondaryText;
    public final TextView thirdText;
    public final TextView primaryText;
    public final TextView combinedText;
    public final View lowerDividerView;

    /**
     * Values bound to the row; each is null until it is set. The three flags are boxed Booleans,
     * so an unset flag is null rather than false, and code that unboxes them must handle null.
     */
    public PostalItem statusModel;
    public String stationCode;
    public LocationDetailLauncher listModel;
    public StationFillState routeModel;
    public IPostalStationFullStatusListModel stationModel;
    public Boolean isExpanded;
    public Boolean isFavourite;
    public Boolean isSelected;

    /**
     * Takes the root and the views in one fixed order; a caller that swaps two views of the same
     * type still compiles but binds the wrong view.
     */
    public InformationItem(androidx.databinding.DataBindingComponent bindingComponent, View root,
        ConstraintLayout emptyView, ConstraintLayout subtitleView, ImageView statusClickArea,
        ImageView statusIcon, ImageView selectionIndicator, ImageView typeIcon,
        ConstraintLayout footerView, TextView detailLink, TextView numberText, TextView idText,
        TextView typeNameText, TextView rankText, TextView sourceText, TextView statusText,
        TextView statusDescriptionText, TextView titleText, TextView dividerLine, TextView nameText,
        TextView descriptionText, TextView secondaryText, TextView thirdText, TextView primaryText,
        TextView combinedText, View lowerDividerView) {
        // Java requires this call first; the views go to the superclass in exactly the order of
        // this constructor's parameters.
        super(bindingComponent, root, emptyView, subtitleView, statusClickArea, statusIcon,
            selectionIndicator, typeIcon, footerView, detailLink, numberText, idText, typeNameText,
            rankText, sourceText, statusText, statusDescriptionText, titleText, dividerLine, nameText,
            descriptionText, secondaryText, thirdText, primaryText, combinedText, lowerDividerView);
        this.emptyView = emptyView;
        this.subtitleView = subtitleView;
        this.statusClickArea = statusClickArea;
        this.statusIcon = statusIcon;
        this.selectionIndicator = selectionIndicator;
        this.typeIcon = typeIcon;
        this.footerView = footerView;
        this.detailLink = detailLink;
        this.numberText = numberText;
        this.idText = idText;
        this.typeNameText = typeNameText;
        this.rankText = rankText;
        this.sourceText = sourceText;
        this.statusText = statusText;
        this.statusDescriptionText = statusDescriptionText;
        this.titleText = titleText;
        this.dividerLine = dividerLine;
        this.nameText = nameText;
        this.descriptionText = descriptionText;
        this.secondaryText = secondaryText;
        this.thirdText = thirdText;
        this.primaryText = primaryText;
        this.combinedText = combinedText;
        this.lowerDividerView = lowerDividerView;
    }

    /** Sets the presenter that opens a location's detail (variable id 3). */
    public abstract void bindModel(LocationDetailLauncher callback);

    /**
     * Overrides the superclass setter so that a caller holding this row as a
     * PostalStationDetailBinding still reaches the subclass's bindModel.
     */
    @Override
    public void setModel2(LocationDetailLauncher model2) {
        bindModel(model2);
    }
}
