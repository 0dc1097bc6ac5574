/*
 * Base binding that stores an icon, a title, a subtitle and four MultipleSelectionView slots in
 * final fields. It has no data fields, and passing 0 up means nothing is observed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardetra.android.view.MultipleSelectionView;

public abstract class AbstractSelectionBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView icon;

    public final TextView subtitle;

    /**
     * num1 to num4 share a type, so swapping two of them in a caller compiles but swaps which slot
     * each field refers to.
     */
    public final MultipleSelectionView num1;

    public final MultipleSelectionView num2;

    public final MultipleSelectionView num3;

    public final MultipleSelectionView num4;

    public final TextView title;

    /**
     * subtitle comes before title here, the reverse of field order, and the ImageView parameter is
     * stored as icon.
     */
    public AbstractSelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View view,
                                    ImageView imageView,
                                    TextView subtitle,
                                    TextView title,
                                    MultipleSelectionView num1,
                                    MultipleSelectionView num2,
                                    MultipleSelectionView num3,
                                    MultipleSelectionView num4) {
        super(bindingComponent, view, 0);
        this.icon = imageView;
        this.subtitle = subtitle;
        this.title = title;
        this.num1 = num1;
        this.num2 = num2;
        this.num3 = num3;
        this.num4 = num4;
    }
}
