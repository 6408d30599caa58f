/*
 * Lists complaints with status "1" using the wait-confirm row layout. Each row shows the store,
 * product, serial, amount, time and quantity, plus a review-stage label chosen by the complaint's
 * status.
 */
package com.caltavio.steward.ui.fragment.complaint;

import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonAdapter;
import com.caltavio.steward.adapter.CommonViewHolder;
import com.caltavio.steward.model.Complaint;
import com.caltavio.steward.table.Uom;
import com.caltavio.steward.utils.MathUtils;

public class ComplaintWaitConfirmFragment extends BaseComplaintListFragment {


    /**
     * Keeps its own reference to the built adapter; the base class also stores the returned
     * adapter and notifies it.
     */
    private CommonAdapter<Complaint> mAdapter;

    public static ComplaintWaitConfirmFragment newInstance() {
        return new ComplaintWaitConfirmFragment();
    }

    @Override
    public String getStatus() {
        // "1" is sent as the status parameter of getComplaintList.
        return "1";
    }

    @Override
    public CommonAdapter<Complaint> getAdapter() {
        // Built over the inherited mShowList, so the base class's store filter decides which rows
        // appear.
        mAdapter = new CommonAdapter<Complaint>(getActivity(), mShowList, R.layout.item_complaint_wait_confirm) {
            @Override
            public void convert(CommonViewHolder holder, Complaint bean) {

                holder.setText(R.id.tv_complaint_store_name, bean.getStore_name());
                holder.setText(R.id.tv_product_name, bean.getProduct_name());
                holder.setText(R.id.tv_complaint_number, "投诉单号：" + bean.getSerial());
                holder.setText(R.id.tv_amount, MathUtils.penny2dollar(bean.getAmount()) + "元");
                holder.setText(R.id.tv_time, bean.getCreated_at());
                Uom uom = Uom.getUomByGid(bean.getFK_uom_gid());

                // A need_to_weigh flag of 1 converts the quantity with g2kg; other units show the
                // raw quantity.
                if (uom.getNeed_to_weigh() == 1) {
                    holder.setText(R.id.tv_qty, MathUtils.g2kg(bean.getQty()) + uom.getName());
                } else {
                    holder.setText(R.id.tv_qty, bean.getQty() + uom.getName());
                }
                // Status 1 shows "待运营审核"; any other status in the returned list shows "待精细鬼审核".
                holder.setText(R.id.tv_status, bean.getStatus() == 1 ? "待运营审核" : "待精细鬼审核");
            }
        };
        return mAdapter;
    }
}
