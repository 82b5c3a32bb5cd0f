// Stand-in for the vendor help-and-feedback screen that the first commit lacks: its title and the feedback conversation through the first commit's FeedbackAdapter.
package com.calverex.smart.api.router;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.calverex.smart.feedback.base.adapter.FeedbackAdapter;
import com.calverex.smart.home.sdk.SimulatedMessages;

public class HelpStandInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("FAQ & feedback");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getTitle());
        root.addView(title);
        ListView conversation = new ListView(this);
        conversation.setAdapter(new FeedbackAdapter(this, SimulatedMessages.feedbackMessages()));
        root.addView(conversation, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }
}
