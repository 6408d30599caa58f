/*
 * Handles the confirm dialog for deleting a large image. On confirm it resets each slot whose
 * stored url equals the event's url to the add-image placeholder, marks it empty in `imageUrlMap`,
 * and then finishes the activity carried by the event. Cancel and dismiss do nothing.
 */
package com.caltavio.steward.ui.activity;

import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.caltavio.steward.R;
import com.caltavio.steward.utils.DialogUtils;

import java.util.Set;

class ComplaintsCommitBigImageDeleteListener implements DialogUtils.DialogListener {
  final com.caltavio.steward.ui.activity.ComplaintsCommitActivity activity;

  final com.caltavio.steward.event.BigImageDeleteEvent event;

  /**
   * Keeps the activity whose slot map is edited and the event that names the image and the viewer
   * activity to close.
   */
  ComplaintsCommitBigImageDeleteListener(com.caltavio.steward.ui.activity.ComplaintsCommitActivity activity, com.caltavio.steward.event.BigImageDeleteEvent event) {
    this.activity = activity;
    this.event = event;
  }

  @Override
  public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {
    
        // Matching uses `equals`, so only a slot holding exactly this url is reset.
        String url = event.getImageUrl();
        Set<ImageView> set = activity.imageUrlMap.keySet();
        for (ImageView iv : set) {
            if (activity.imageUrlMap.get(iv) != null) {
                if (activity.imageUrlMap.get(iv).equals(url)) {
                    iv.setImageResource(R.drawable.add_image);
                    // A null url marks the slot empty, so the next tap opens the source chooser
                    // instead of the preview.
                    activity.imageUrlMap.put(iv, null);
                }
            }
        }
        // The viewer activity from the event is closed after the slot is cleared, which returns
        // the user to the form.
        event.getActivity().finish();
    
  }

  @Override
  public void onClickCancel(SweetAlertDialog sweetAlertDialog) {
    
  }

  @Override
  public void onDismiss() {
    
  }
}
