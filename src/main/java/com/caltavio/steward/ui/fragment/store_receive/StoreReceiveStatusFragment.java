/*
 * Declares an empty BaseFragment subclass whose only content is its fragment_store_receive_status
 * layout annotation.
 */
package com.caltavio.steward.ui.fragment.store_receive;

import com.caltavio.steward.R;
import com.caltavio.steward.base.BaseFragment;
import com.caltavio.steward.custom.ContentViewId;

@ContentViewId(R.layout.fragment_store_receive_status)
public class StoreReceiveStatusFragment extends BaseFragment {

}
