/*
 * Builds GameActivity under Robolectric after seeding its preferences. It then checks that the
 * activity shows a FrameLayout as its content, reads the arcade and survival high scores into
 * static fields, and offers and handles a Settings menu item.
 */
package com.dalravio.steven.dalravio.burpgame;

import android.content.Context;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void opensWithItsLayoutAndSettingsMenuAndReadsTheHighScores() {
        // getPreferences is the file named after the activity.
        RuntimeEnvironment.getApplication().getSharedPreferences("GameActivity", Context.MODE_PRIVATE).edit()
                .putInt("arcade_high_score", 77).putInt("survival_high_score", 12).commit();
        // setup takes the activity through create, start and resume, so the scores are read before
        // the checks.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity activity = controller.get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
        assertEquals(77, GameActivity.arcadeHighScore);
        assertEquals(12, GameActivity.survivalHighScore);

        // RoboMenu gives onCreateOptionsMenu a menu to inflate into without a real window.
        Menu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
    }
}
