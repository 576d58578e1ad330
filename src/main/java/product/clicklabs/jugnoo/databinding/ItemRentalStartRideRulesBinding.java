/*
 * Declares the views of a start-ride rule row, two images and one text, plus the DummyModel that
 * supplies its text; the constructor only stores the views.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.models.generic.DummyModel;

public abstract class ItemRentalStartRideRulesBinding extends ViewDataBinding {

    public final ShapeableImageView ivRule;

    public final ShapeableImageView ivRuleBackground;

    public final MaterialTextView ruleText;

    /**
     * Only its text is read when the concrete binding writes ruleText.
     */
    protected DummyModel model;

    protected ItemRentalStartRideRulesBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeableImageView ivRule, ShapeableImageView ivRuleBackground, MaterialTextView ruleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRule = ivRule;
        this.ivRuleBackground = ivRuleBackground;
        this.ruleText = ruleText;
    }
}
