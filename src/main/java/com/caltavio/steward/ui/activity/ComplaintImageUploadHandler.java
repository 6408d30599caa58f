/*
 * Handles the end of a Qiniu image upload for the complaint form. On success it stores the
 * returned key and the local file path for whichever slot `activity.ivImage` points to when the
 * upload finishes, then shows the file there. On failure it shows the error text. The progress
 * dialog is dismissed whatever the outcome.
 */
package com.caltavio.steward.ui.activity;

import com.caltavio.steward.utils.SuperToastUtils;
import com.caltavio.steward.utils.ViewUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class ComplaintImageUploadHandler implements UpCompletionHandler {
  final com.caltavio.steward.ui.activity.ComplaintsCommitActivity activity;

  final java.io.File file;

  final cn.pedant.SweetAlert.SweetAlertDialog dialog;

  /**
   * Holds the activity whose maps and current slot are written on completion, the uploaded local
   * file, and the progress dialog to close.
   */
  ComplaintImageUploadHandler(com.caltavio.steward.ui.activity.ComplaintsCommitActivity activity, java.io.File file, cn.pedant.SweetAlert.SweetAlertDialog dialog) {
    this.activity = activity;
    this.file = file;
    this.dialog = dialog;
  }

  @Override
  public void complete(String key, ResponseInfo info, JSONObject res) {
    
          // res包含hash、key等信息，具体字段取决于上传策略的设置
          if (info.isOK()) {
              try {
                  activity.imageKeyMap.put(activity.ivImage, res.getString("key"));
                  activity.imageUrlMap.put(activity.ivImage, "file://" + file.getAbsolutePath());
                  ViewUtils.setImageFile(file, activity.ivImage);
              } catch (Throwable ex) {
              }
          } else {
              // Nothing is recorded for the slot here, so it stays empty and a tap opens the
              // picker again.
              SuperToastUtils.showError(info.error);
          }

          // Runs after both branches, so the progress dialog never stays open after a response.
          dialog.dismiss();
        
  }
}
