/*
 * Builds the message center's three tabs (alarm group, family, notification) and keeps their red
 * dots in step with the cloud's unread flags. initData publishes the tabs to initBeans and then
 * calls onTabClick. onTabClick asks the home SDK which types have new messages, marks each tab's
 * bean and publishes the same list to beans. onTabClick needs initData to have run first, because
 * it works on initBeans' value. showAlarmRemindTip is set separately, from whether the app may
 * post notifications.
 */
package com.calverex.smart.message.base.lifecycle.model;

import android.content.Context;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.MessageHasNew;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.activity.message.alarmmessage.NewAlarmMessageFragment;
import com.calverex.smart.message.base.bean.MessageTabBean;
import com.calverex.smart.sdk.api.IThingDataCallback;
import java.util.ArrayList;
import java.util.List;

/** The message center's tabs (alarms, home, notifications) and their red dots from the cloud's unread state. */
public class MessageContainerModel extends ViewModel {
    public final MutableLiveData<List<MessageTabBean>> initBeans = new MutableLiveData<>();
    public final MutableLiveData<List<MessageTabBean>> beans = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showAlarmRemindTip = new MutableLiveData<>();

    public void initData(Context context) {
        List<MessageTabBean> list = new ArrayList<>();
        list.add(new MessageTabBean(NewAlarmMessageFragment.TYPE_ALARM_GROUP, context.getString(R.string.thing_message_alarm), "message_tab_alarm"));
        list.add(new MessageTabBean(NewAlarmMessageFragment.TYPE_FAMILY, context.getString(R.string.thing_message_family), "message_tab_family"));
        list.add(new MessageTabBean(NewAlarmMessageFragment.TYPE_NOTIFY, context.getString(R.string.thing_message_notification), "message_tab_notify"));
        initBeans.setValue(list);
        onTabClick(context);
    }

    /** Asks the cloud which message types have unread messages and updates the tabs' red dots. */
    public void onTabClick(Context context) {
        ThingHomeSdk.getMessageInstance().requestMessageNew(new IThingDataCallback<MessageHasNew>() {
            @Override
            public void onSuccess(MessageHasNew result) {
                List<MessageTabBean> list = initBeans.getValue();
                // Before initData there are no tabs to mark, so the cloud's answer is dropped.
                if (list == null) return;
                for (MessageTabBean bean : list) {
                    int type = bean.getFragmentTag();
                    // Any tag other than alarm group or family takes the notification flag.
                    bean.setShowRedDot(type == NewAlarmMessageFragment.TYPE_ALARM_GROUP ? result.isAlarm()
                        : type == NewAlarmMessageFragment.TYPE_FAMILY ? result.isFamily() : result.isNotification());
                }
                // The beans are changed in place, so beans and initBeans end up holding the same
                // list and the same objects.
                beans.setValue(list);
            }

            // On failure every dot keeps its last state.
            @Override
            public void onError(String errorCode, String errorMessage) {
            }
        });
    }

    /** The alarm tip shows while the app may not post notifications. */
    public void getNotificationListenerEnabled(Context context) {
        // A null context leaves the tip's value unchanged.
        if (context != null) showAlarmRemindTip.setValue(!NotificationManagerCompat.from(context).areNotificationsEnabled());
    }
}
