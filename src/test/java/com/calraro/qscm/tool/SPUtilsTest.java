package com.calraro.qscm.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calraro.qscm.bean.ContactsBean;
import com.calraro.qscm.bean.SvipBean;
import com.calraro.qscm.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void userContactsAndChannelRoundTrip() {
        assertFalse(SPUtils.isOnline(context));
        UserBean user = new UserBean();
        user.setId("42");
        user.setNickname("小明");
        user.setGrade("2");
        SPUtils.setUser(context, user);
        ContactsBean contacts = new ContactsBean();
        contacts.setKefuPhone("400-000");
        SPUtils.setContactsBean(context, contacts);
        SPUtils.setChannel(context, "store");

        assertTrue(SPUtils.isOnline(context));
        assertEquals("42", SPUtils.getUid(context));
        assertEquals("小明", SPUtils.getUserBean(context).getNickname());
        assertEquals("", SPUtils.getUserBean(context).getImg());
        assertEquals("2", SPUtils.getVip(context));
        assertEquals("400-000", SPUtils.getContactsBean(context).getKefuPhone());
        assertEquals("store", SPUtils.getChannel(context));
    }

    @Test
    public void vipSettingsRoundTripAndDecideIsVip() {
        assertFalse(SPUtils.getIsVip(context));
        SvipBean svip = SPUtils.getSvipSetting(context);
        svip.setYshfTime("08:30");
        svip.setVip("1");
        svip.setId("9");
        SPUtils.setSvipSetting(context, svip);

        SvipBean read = SPUtils.getSvipSetting(context);
        assertEquals("08:30", read.getYshfTime());
        assertEquals("", read.getSvip());
        assertEquals("9", SPUtils.getUid(context));
        assertTrue(SPUtils.getIsVip(context));

        read.setVip("0");
        SPUtils.setSvipSetting(context, read);
        assertFalse(SPUtils.getIsVip(context));
    }
}
