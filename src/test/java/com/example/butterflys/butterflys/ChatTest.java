/*
 * Drives the chat room end to end under Robolectric against the rule's server. openHall logs in
 * through MainScreenTest, opens the circle tab's hall entry, follows into CongtressHallActivity
 * and waits for the join toast and a member count of one. Each test starts from that joined room:
 * one sends a typed message and checks its row, the other sends nothing and lets the main looper's
 * clock run on.
 */
package com.example.butterflys.butterflys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.butterflys.butterflys.ui.CongtressHallActivity;
import com.example.butterflys.butterflys.ui.MainActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @Rule
    public StandInServerRule server = new StandInServerRule();

    /** Logs in, opens the circle tab's 议事大厅 entry, and waits until the chat room is joined. */
    private Activity openHall() throws Exception {
        MainActivity main = MainScreenTest.logInToMain(server);
        main.findViewById(R.id.main_tab03).performClick();
        // The entry may not exist until the tab's content is built, so the wait checks for null
        // before asking whether it is shown.
        assertTrue(Host.runUntil(() -> main.findViewById(R.id.layout_hydt) != null && main.findViewById(R.id.layout_hydt).isShown()));
        TextView entry = main.findViewById(R.id.layout_hydt);
        assertEquals("议事大厅", entry.getText().toString());
        entry.performClick();
        Activity hall = Host.follow(main);
        assertTrue(hall instanceof CongtressHallActivity);
        assertTrue(Host.runUntil(() -> ShadowToast.showedToast("加入会议成功")));
        assertEquals("成员 1", ((TextView) hall.findViewById(R.id.txt_user_num)).getText().toString());
        return hall;
    }

    @Test
    public void typedMessageIsSentAndShownWithItsSender() throws Exception {
        Activity hall = openHall();
        EditText input = hall.findViewById(R.id.im_txt);
        input.setText("晚上八点打球");
        hall.findViewById(R.id.im_btn).performClick();

        ListView list = hall.findViewById(R.id.list_im);
        assertTrue(Host.runUntil(() -> list.getAdapter().getCount() == 1));
        // The input is checked for being cleared only after the row has arrived, so both belong to
        // the same completed send.
        assertEquals("", input.getText().toString());
        View row = list.getAdapter().getView(0, null, list);
        // The row for the sending user shows im_layout02 and fills the text_me_ fields, with the
        // name of the user the login helper signed in.
        assertEquals(View.VISIBLE, row.findViewById(R.id.im_layout02).getVisibility());
        assertEquals("晚上八点打球", ((TextView) row.findViewById(R.id.text_me_connect)).getText().toString());
        assertEquals("小明", ((TextView) row.findViewById(R.id.text_me_name)).getText().toString());
    }

    @Test
    public void emptyMessageIsRefusedAndTheKeepAliveIsNotListed() throws Exception {
        Activity hall = openHall();
        hall.findViewById(R.id.im_btn).performClick();
        assertTrue(ShadowToast.showedToast("没有内容"));

        // Every 20 s the room gets an empty message, which the list leaves out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        // Idling 41 s passes the 20 s mark twice, at 20 s and 40 s, so two empty messages have
        // gone through before the adapter is counted.
        assertEquals(0, ((ListView) hall.findViewById(R.id.list_im)).getAdapter().getCount());
    }
}
