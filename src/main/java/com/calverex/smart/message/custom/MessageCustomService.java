package com.calverex.smart.message.custom;

import androidx.fragment.app.FragmentManager;
import com.calverex.smart.api.service.MicroService;

/** A service through which an app may give the message center its own pages. */
public abstract class MessageCustomService extends MicroService {
    public abstract IMessageViewPagerAdapter getCustomMessageViewPagerAdapter(FragmentManager fragmentManager);
}
