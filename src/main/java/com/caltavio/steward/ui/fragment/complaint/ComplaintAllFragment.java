/*
 * Lists complaints of every status by sending an empty status string. Each row shows the product,
 * serial, store, amount, time, quantity, status text and icon, and shows the deny reason only for
 * statuses 0 and 4.
 */
package com.caltavio.steward.ui.fragment.complaint;

import android.widget.BaseAdapter;

import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonAdapter;
import com.caltavio.steward.adapter.CommonViewHolder;
import com.caltavio.steward.model.Complaint;
import com.caltavio.steward.table.Uom;
import com.caltavio.steward.utils.MathUtils;

public class ComplaintAllFragment extends BaseComplaintListFragment {
    /**
     * Keeps its own reference to the built adapter; the base class also stores the returned
     * adapter and is the one that notifies it.
     */
    private CommonAdapter<Complaint> mAdapter;

    public static ComplaintAllFragment newInstance() {
        return new ComplaintAllFragment();
    }

    @Override
    public String getStatus() {
        // The empty string is passed as the status parameter of getComplaintList.
        return "";
    }

    @Override
    public BaseAdapter getAdapter() {
        // Built over the inherited mShowList, so the base class's store filtering and in-place
        // refills show up here.
        mAdapter = new CommonAdapter<Complaint>(getActivity(), mShowList, R.layout.item_complaint_init) {
            @Override
            public void convert(CommonViewHolder holder, Complaint complaint) {
                holder.setText(R.id.tv_product_name, complaint.getProduct_name());
                holder.setText(R.id.tv_complaint_number, "投诉单号：" + complaint.getSerial());
                holder.setText(R.id.tv_complaint_store_name, complaint.getStore_name());
                // The amount is converted with penny2dollar before "元" is appended.
                holder.setText(R.id.tv_amount, MathUtils.penny2dollar(complaint.getAmount()) + "元");
                holder.setText(R.id.tv_time, complaint.getCreated_at());
                Uom uom = Uom.getUomByGid(complaint.getFK_uom_gid());

                // Only when the unit's need_to_weigh flag is 1 is the quantity converted with
                // g2kg; otherwise the raw quantity is shown with the unit name.
                if (uom.getNeed_to_weigh() == 1) {
                    holder.setText(R.id.tv_qty, MathUtils.g2kg(complaint.getQty()) + uom.getName());
                } else {
                    holder.setText(R.id.tv_qty, complaint.getQty() + uom.getName());
                }

                // Uses getM_deny_reason unless it is an empty string, in which case
                // getE_deny_reason is shown.
                holder.setText(R.id.tv_cash, "拒绝原因："
                        + (complaint.getM_deny_reason().equals("") ? complaint.getE_deny_reason() : complaint.getM_deny_reason()));
                // The deny reason row is visible only for status 0 or 4 and hidden for every other
                // status.
                holder.setVisible(R.id.tv_cash, complaint.getStatus() == 0 || complaint.getStatus() == 4);
                holder.setText(R.id.tv_status, complaint.getStatusStr());
                holder.setImageResource(R.id.imageView, complaint.getResId());
            }
        };
        return mAdapter;
    }
}
