/*
 * Drives the earlier report form under Robolectric: a contact-pick result is fed back for the
 * third customer slot and checked in its name and phone fields, then the fourth agent slot is
 * filled by hand and cleared through its delete icon. The contact data, the picked URI and the
 * text reader are shared with the add-report test.
 */
package com.talnelix.a6newhoueplug.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import com.talnelix.a6newhoueplug.R;

import static com.talnelix.a6newhoueplug.activity.AddPutOnRecordsActivityTest.PICKED;
import static com.talnelix.a6newhoueplug.activity.AddPutOnRecordsActivityTest.registerContacts;
import static com.talnelix.a6newhoueplug.activity.AddPutOnRecordsActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The earlier report form (an entry point the host opens). */
@RunWith(RobolectricTestRunner.class)
public class NewHousePutOnRecordsActivityTest {

    /** A contact picked for customer 3 fills it with the full number; an agent slot's delete clears it. */
    @Test
    public void contactFillsACustomerAndAgentSlotClears() {
        registerContacts();
        NewHousePutOnRecordsActivity a = Robolectric.buildActivity(NewHousePutOnRecordsActivity.class).setup().get();
        a.findViewById(R.id.iv_add_customer_calls_three).performClick();
        // The tap must start an activity for a result; the recorded intent and request code are
        // needed below to deliver the answer.
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1003, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The result is matched to the started pick intent, so the activity handles it as the
        // reply for that request.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(PICKED));
        assertEquals("欧阳锋", text(a, R.id.et_customer_name_three));
        assertEquals("13812345678", text(a, R.id.et_customer_calls_three));

        ((TextView) a.findViewById(R.id.tv_agent_name_four)).setText("李强");
        // The name is set directly on the view, so the delete icon is tested on text the activity
        // did not fill itself.
        a.findViewById(R.id.iv_delete_agent_four).performClick();
        assertEquals("", text(a, R.id.tv_agent_name_four));
    }
}
