/*
 * Base for the app's screens. onCreate registers the activity with ActivityUtils and with the
 * tip-message bus, sets and binds the annotated layout, and then calls the initView, initData and
 * addViewListener hooks; onDestroy undoes both registrations. It also makes the action bar's home
 * button call finish, reports permission answers through a hook and an EventBus event, and shows
 * or hides tip bars posted for its own class.
 */
package com.caltavio.steward.base;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.event.CreateTipMessageEvent;
import com.caltavio.steward.event.RequestPermissionResultEvent;
import com.caltavio.steward.event.TipMessageEventBus;
import com.caltavio.steward.event.hideTipMessageEvent;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.PermissionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Sets the layout named by @ContentViewId and binds it, then runs initView, initData and
 * addViewListener in that order. Subclasses override only the hooks they need; none is abstract.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Set by subclasses inside initView; nothing reads it yet.
     */
    protected boolean isFunction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the registry holds each activity from its
        // creation to its destruction.
        ActivityUtils.addActivity(this);
        // Tip messages posted for this class come back here (see TipMessageEventBus).
        TipMessageEventBus.getInstance().register(this);

        // Stays 0 when the annotation is absent or set to -1; then no layout is set, nothing is
        // bound and initView receives 0.
        int contentViewId = 0;
        ContentViewId annotation = getClass().getAnnotation(ContentViewId.class);
        if (annotation != null && annotation.value() != -1) {
            contentViewId = annotation.value();
            setContentView(contentViewId);
            // Binding must follow setContentView, because ButterKnife finds the views in the
            // layout that was just set.
            ButterKnife.bind(this);
        }
        if (getSupportActionBar() != null) {
            // Shows the up arrow; its android.R.id.home tap is handled in onOptionsItemSelected,
            // which finishes the activity.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        initView(contentViewId);
        initData();
        addViewListener();
    }

    protected void initView(int contentViewId) {
    }

    protected void initData() {
    }

    protected void addViewListener() {
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks for the permissions. The answer is posted as RequestPermissionResultEvent, and a grant
     * also calls onRequestPermissionResultTrue; both happen at once when everything is held.
     */
    protected void permission(String... permissions) {
        // A true return means every permission is already held, so no dialog appears and the
        // result is reported at once; otherwise the answer arrives later in
        // onRequestPermissionsResult.
        if (PermissionUtils.requestPermissions(getActivity(), permissions)) {
            onRequestPermissionResultTrue(permissions);
            EventBus.getDefault().post(new RequestPermissionResultEvent(permissions, true));
        }
    }

    public void onRequestPermissionResultTrue(String... reqPermission) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionUtils.REQUEST_PERMISSIONS_CODE) {
            // An empty grantResults, as when the request is interrupted, counts as refused.
            // Example: [GRANTED, DENIED] ends as false, so the hook is skipped and only the event
            // is posted, carrying false.
            boolean result = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    result = false;
                }
            }
            if (result) {
                onRequestPermissionResultTrue(permissions);
            }
            EventBus.getDefault().post(new RequestPermissionResultEvent(permissions, result));
        }
    }

    /**
     * Shows a tip bar over the top of the screen, only in the activity the event names.
     */
    @Subscribe
    public void onTipMessageEvent(final CreateTipMessageEvent event) {
        // Compares the exact runtime class, so an event that names a superclass is ignored by
        // instances of its subclasses.
        if (event.getSpecifiedActivity() != getClass()) {
            return;
        }
        final View tipView = LayoutInflater.from(this).inflate(R.layout.base_tip_message, null);
        // The event id set as the tag is what onHideTipMessageEvent searches for later.
        tipView.setTag(event.getEventId());
        ((ImageView) tipView.findViewById(R.id.base_tip_icon)).setImageResource(event.getIcon());
        ((TextView) tipView.findViewById(R.id.base_tip_text)).setText(event.getMessage());
        final TextView actionView = (TextView) tipView.findViewById(R.id.base_tip_action);
        actionView.setText(event.getAction());
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (event.getOnActionClickListener() != null) {
                    event.getOnActionClickListener().onClick(tipView, actionView, event.getData());
                }
            }
        });
        ((ViewGroup) findViewById(android.R.id.content)).addView(tipView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    @Subscribe
    public void onHideTipMessageEvent(hideTipMessageEvent event) {
        // findViewWithTag matches with equals, so the hide event must carry the same id the tip
        // was tagged with; the tip is only hidden and stays in the content frame.
        View tipView = findViewById(android.R.id.content).findViewWithTag(event.getDisplayEventId());
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps tip events from reaching an activity that has been destroyed.
        TipMessageEventBus.getInstance().unregister(this);
        ActivityUtils.removeActivity(this);
    }
}
