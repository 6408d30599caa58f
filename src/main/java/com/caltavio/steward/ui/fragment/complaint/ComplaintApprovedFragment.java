/*
 * Lists complaints with status "3" using the approved row layout. Each row shows the store,
 * product, serial, amount, time and quantity, with no deny reason or status text.
 */
package com.caltavio.steward.ui.fragment.complaint;

import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonAdapter;
import com.caltavio.steward.adapter.CommonViewHolder;
import com.caltavio.steward.model.Complaint;
import com.caltavio.steward.table.Uom;
import com.caltavio.steward.utils.MathUtils;

/**
 * 已处理
 */
public class ComplaintApprovedFragment extends BaseComplaintListFragment {

    public static ComplaintApprovedFragment newInstance() {
        return new ComplaintApprovedFragment();
    }

    @Override
    public String getStatus() {
        // "3" is sent as the status parameter, so the server returns only complaints in that
        // state.
        return "3";
    }

    @Override
    public CommonAdapter<Complaint> getAdapter() {
        // Built over the inherited mShowList, so a store filter set in the base class changes
        // which rows appear.
        return new CommonAdapter<Complaint>(getActivity(), mShowList, R.layout.item_complaint_approved) {
            @Override
            public void convert(CommonViewHolder holder, Complaint bean) {

                holder.setText(R.id.tv_complaint_store_name, bean.getStore_name());
                holder.setText(R.id.tv_product_name, bean.getProduct_name());
                holder.setText(R.id.tv_complaint_number, "投诉单号：" + bean.getSerial());
                // penny2dollar converts the stored amount before "元" is appended.
                holder.setText(R.id.tv_amount, MathUtils.penny2dollar(bean.getAmount()) + "元");
                holder.setText(R.id.tv_time, bean.getCreated_at());
                Uom uom = Uom.getUomByGid(bean.getFK_uom_gid());

                // Units whose need_to_weigh flag is 1 show the quantity through g2kg; every other
                // unit shows the raw quantity and its name.
                if (uom.getNeed_to_weigh() == 1) {
                    holder.setText(R.id.tv_qty, MathUtils.g2kg(bean.getQty()) + uom.getName());
                } else {
                    holder.setText(R.id.tv_qty, bean.getQty() + uom.getName());
                }
            }
        };
    }
}
