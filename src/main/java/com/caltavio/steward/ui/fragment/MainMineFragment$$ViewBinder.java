/*
 * Fills each view field of MainMineFragment with the view carrying the matching id in the source,
 * and clears the same fields again. Each field takes two steps: findRequiredView looks the id up
 * and castView turns the found view into the field's declared type. The description string such as
 * "field 'tvStoreName'" is only used in the error ButterKnife raises when the view is missing or
 * of the wrong type. bind must run before the fragment touches any of these fields. unbind must
 * run once the view hierarchy is gone, so the fragment stops holding destroyed views.
 */
package com.caltavio.steward.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainMineFragment$$ViewBinder<T extends com.caltavio.steward.ui.fragment.MainMineFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Binds all twenty-one fields in a fixed order. If any id is absent from the source, the call
     * fails at that id, and later fields stay unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. It only carries the found view from
        // findRequiredView into the matching castView call.
        View view;
        // findRequiredView does not return null for a missing id. It fails with the given
        // description, so a layout without tv_store_name stops binding here.
        view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
        // castView assigns the view to the field's type. Here that is TextView, and a different
        // widget under this id fails with the same description.
        target.tvStoreName = finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
        view = finder.findRequiredView(source, R.id.tv_total_limit, "field 'tvTotalLimit'");
        target.tvTotalLimit = finder.castView(view, R.id.tv_total_limit, "field 'tvTotalLimit'");
        view = finder.findRequiredView(source, R.id.tv_account_balance, "field 'tvAccountBalance'");
        target.tvAccountBalance = finder.castView(view, R.id.tv_account_balance, "field 'tvAccountBalance'");
        view = finder.findRequiredView(source, R.id.tv_usable_limit, "field 'tvUsableLimit'");
        target.tvUsableLimit = finder.castView(view, R.id.tv_usable_limit, "field 'tvUsableLimit'");
        view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
        target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
        view = finder.findRequiredView(source, R.id.rl_limit_deposit, "field 'rlLimitDeposit'");
        target.rlLimitDeposit = finder.castView(view, R.id.rl_limit_deposit, "field 'rlLimitDeposit'");
        view = finder.findRequiredView(source, R.id.rl_limit_log_query, "field 'rlLimitLogQuery'");
        target.rlLimitLogQuery = finder.castView(view, R.id.rl_limit_log_query, "field 'rlLimitLogQuery'");
        view = finder.findRequiredView(source, R.id.rl_order_query, "field 'rlOrderQuery'");
        target.rlOrderQuery = finder.castView(view, R.id.rl_order_query, "field 'rlOrderQuery'");
        view = finder.findRequiredView(source, R.id.rl_retail_daily, "field 'rlRetailDaily'");
        target.rlRetailDaily = finder.castView(view, R.id.rl_retail_daily, "field 'rlRetailDaily'");
        view = finder.findRequiredView(source, R.id.rl_staff_manage, "field 'rlStaffManage'");
        target.rlStaffManage = finder.castView(view, R.id.rl_staff_manage, "field 'rlStaffManage'");
        // The photo view is cast to CircleImageView, so the layout must use that widget class for
        // iv_photo.
        view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
        target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
        // srl_refresh must be a SwipeRefreshLayout, since the fragment attaches its refresh
        // listener to this field.
        view = finder.findRequiredView(source, R.id.srl_refresh, "field 'srlRefresh'");
        target.srlRefresh = finder.castView(view, R.id.srl_refresh, "field 'srlRefresh'");
        view = finder.findRequiredView(source, R.id.rl_store_stock, "field 'rlStoreStock'");
        target.rlStoreStock = finder.castView(view, R.id.rl_store_stock, "field 'rlStoreStock'");
        view = finder.findRequiredView(source, R.id.rl_retail, "field 'rlRetail'");
        target.rlRetail = finder.castView(view, R.id.rl_retail, "field 'rlRetail'");
        view = finder.findRequiredView(source, R.id.rl_question, "field 'rlQuestion'");
        target.rlQuestion = finder.castView(view, R.id.rl_question, "field 'rlQuestion'");
        view = finder.findRequiredView(source, R.id.rl_store_order, "field 'rlStoreOrder'");
        target.rlStoreOrder = finder.castView(view, R.id.rl_store_order, "field 'rlStoreOrder'");
        view = finder.findRequiredView(source, R.id.rl_complaint_query, "field 'rlComplaintQuery'");
        target.rlComplaintQuery = finder.castView(view, R.id.rl_complaint_query, "field 'rlComplaintQuery'");
        view = finder.findRequiredView(source, R.id.rl_damage, "field 'rlDamage'");
        target.rlDamage = finder.castView(view, R.id.rl_damage, "field 'rlDamage'");
        view = finder.findRequiredView(source, R.id.rl_inventory, "field 'rlInventory'");
        target.rlInventory = finder.castView(view, R.id.rl_inventory, "field 'rlInventory'");
        // The id and the field name differ here: rl_commodity_manager goes into mLayoutCommodity.
        // The description string therefore names the field, not the id.
        view = finder.findRequiredView(source, R.id.rl_commodity_manager, "field 'mLayoutCommodity'");
        target.mLayoutCommodity = finder.castView(view, R.id.rl_commodity_manager, "field 'mLayoutCommodity'");
        view = finder.findRequiredView(source, R.id.rl_store_receive, "field 'rlStoreReceive'");
        target.rlStoreReceive = finder.castView(view, R.id.rl_store_receive, "field 'rlStoreReceive'");
    }

    /**
     * Sets every field that bind assigned back to null, in the same order. Any field the fragment
     * reads after this sees null.
     */
    @Override
    public void unbind(T target) {
        target.tvStoreName = null;
        target.tvTotalLimit = null;
        target.tvAccountBalance = null;
        target.tvUsableLimit = null;
        target.tvVersion = null;
        target.rlLimitDeposit = null;
        target.rlLimitLogQuery = null;
        target.rlOrderQuery = null;
        target.rlRetailDaily = null;
        target.rlStaffManage = null;
        target.ivPhoto = null;
        target.srlRefresh = null;
        target.rlStoreStock = null;
        target.rlRetail = null;
        target.rlQuestion = null;
        target.rlStoreOrder = null;
        target.rlComplaintQuery = null;
        target.rlDamage = null;
        target.rlInventory = null;
        target.mLayoutCommodity = null;
        target.rlStoreReceive = null;
    }
}
