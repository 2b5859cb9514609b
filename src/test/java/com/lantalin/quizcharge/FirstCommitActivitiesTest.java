package com.lantalin.quizcharge;

import static org.junit.Assert.assertNotNull;

import com.lantalin.quizcharge.activity.AdColonyVideoActivity;
import com.lantalin.quizcharge.activity.AlertMessageActivity;
import com.lantalin.quizcharge.activity.ChangePasswordActivity;
import com.lantalin.quizcharge.activity.EditProfileActivity;
import com.lantalin.quizcharge.activity.FacebookLikeActivity;
import com.lantalin.quizcharge.activity.R;
import com.lantalin.quizcharge.server.QuizChargeServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstCommitActivitiesTest {

    @Test
    public void eachFirstCommitScreenOpensWithItsLayout() {
        QuizChargeServer server = TestServer.start();
        assertNotNull(Robolectric.buildActivity(ChangePasswordActivity.class).setup().get()
                .findViewById(R.id.container_save_change_password));
        assertNotNull(Robolectric.buildActivity(AlertMessageActivity.class).setup().get()
                .findViewById(R.id.lv_notifications_main));
        assertNotNull(Robolectric.buildActivity(EditProfileActivity.class).setup().get()
                .findViewById(R.id.tv_country_code_edit_profile));
        assertNotNull(Robolectric.buildActivity(AdColonyVideoActivity.class).setup().get()
                .findViewById(R.id.button_adcolony_video_ad_activity));
        assertNotNull(Robolectric.buildActivity(FacebookLikeActivity.class).setup().get());
        TestServer.stop(server);
    }
}
