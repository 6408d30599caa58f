/*
 * Confirm handler for a dialog. On confirm it resets to the add-image placeholder every image slot
 * of the given complaint activity whose shown URL equals the event's image URL, and nulls that
 * slot's URL. It then finishes the activity carried by the event. Cancel and dismiss do nothing.
 */
package com.caltavio.steward.ui.activity;

import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.caltavio.steward.R;
import com.caltavio.steward.event.BigImageDeleteEvent;
import com.caltavio.steward.utils.DialogUtils;

import java.util.Set;

class BigImageDeleteListener implements DialogUtils.DialogListener {
    final ComplaintInitDetailsActivity activity;
    final BigImageDeleteEvent event;

    BigImageDeleteListener(ComplaintInitDetailsActivity activity, BigImageDeleteEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {

        String url = event.getImageUrl();
        Set<ImageView> set = activity.imageUrlMap.keySet();
        for (ImageView iv : set) {
            if (activity.imageUrlMap.get(iv) != null && activity.imageUrlMap.get(iv).equals(url)) {
                iv.setImageResource(R.drawable.add_image);
                // Only imageUrlMap is cleared here; the slot's entry in imageKeyMap keeps its
                // uploaded key.
                activity.imageUrlMap.put(iv, null);
            }
        }
        event.getActivity().finish();
    }

    @Override
    public void onClickCancel(SweetAlertDialog sweetAlertDialog) {

    }

    @Override
    public void onDismiss() {

    }
}
