/*
 * Describes a tip message to display: its text, a severity Type, an optional payload and action
 * label, an optional target activity class, and a listener for the action. The integer eventId
 * given to the constructor keys the message, the same kind of value hideTipMessageEvent carries as
 * displayEventId. getIcon turns the Type into a drawable resource id, so the receiver needs no
 * switch of its own.
 */
package com.caltavio.steward.event;

import android.view.View;
import android.widget.TextView;

import com.caltavio.steward.R;

public class CreateTipMessageEvent<T> {
    public enum Type {
        TYPE_WARNING, TYPE_ERROR, TYPE_FAILE, TYPE_SUCCEED
    }

    private Class specifiedActivity;
    private String action;
    private T data;
    private CharSequence message;
    /**
     * Defaults to TYPE_WARNING, so an event never given a type shows the warning icon.
     */
    private Type type = Type.TYPE_WARNING;
    private OnActionClickListener onActionClickListener;
    private Integer eventId;

    public CreateTipMessageEvent(Integer eventId) {
        this.eventId = eventId;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public Class getSpecifiedActivity() {
        return specifiedActivity;
    }

    public void setSpecifiedActivity(Class specifiedActivity) {
        this.specifiedActivity = specifiedActivity;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public CharSequence getMessage() {
        return message;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public OnActionClickListener getOnActionClickListener() {
        return onActionClickListener;
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    /**
     * Receives the action's views plus the payload; this T is the listener's own type parameter,
     * separate from the event's T.
     */
    public interface OnActionClickListener<T> {
        void onClick(View actionView, TextView actionTextView, T data);
    }

    /**
     * TYPE_FAILE and TYPE_ERROR share ic_toast_error; TYPE_WARNING and the default branch both
     * give ic_toast_warning; TYPE_SUCCEED gives ic_toast_succeed.
     */
    public int getIcon() {
        int iconId;
        switch (type) {
            case TYPE_FAILE:
                iconId = R.drawable.ic_toast_error;
                break;
            case TYPE_WARNING:
                iconId = R.drawable.ic_toast_warning;
                break;
            case TYPE_ERROR:
                iconId = R.drawable.ic_toast_error;
                break;
            case TYPE_SUCCEED:
                iconId = R.drawable.ic_toast_succeed;
                break;
            default:
                iconId = R.drawable.ic_toast_warning;
                break;
        }
        return iconId;
    }
}
