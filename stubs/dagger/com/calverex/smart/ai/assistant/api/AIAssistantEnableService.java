// Stand-in for the vendor AI assistant service: whether it is on and its entry view on the home page.
package com.calverex.smart.ai.assistant.api;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public abstract class AIAssistantEnableService {
    public abstract boolean enableNGAssistant();

    public abstract View getAIHomeEntryView(Context context, String hint, Bundle routeParams);

    public abstract void updateAIHomeEntryRouteParams(View entryView, Bundle routeParams);

    /** Height of the assistant bar that a panel mini app shows at its bottom. */
    public abstract int getAIBarViewHeight(Context context);

    public abstract boolean enableAssistant();

    /** Opens the assistant's chat page; source names the page it is opened from. */
    public abstract void goToAIAssistantPage(int source);

    public abstract void goToAIExperiencePage(Context context);

    public abstract void statEvent(String eventId, String businessEventType, java.util.Map<String, Object> params);
}
