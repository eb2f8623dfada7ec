/*
 * Sets the stored line type to 0, opens the connection manager, and clicks the line-type image
 * twice. The stored value is read directly after each click.
 */
package com.selderix.acc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selderix.acc.R;
import com.selderix.acc.ui.ConnectManagerActivity;
import com.selderix.acc.ui.fragment.ConnectManagerFragment;
import com.selderix.acc.util.KeyValueStore;

import org.junit.Test;

/** The line-type switch of the connection manager alternates between type 2 and type 1. */
public class ConnectManagerActivityTest extends AccountTestBase {

    @Test
    public void lineTypeSwitchAlternates() {
        // Starts from 0 so the first click's result is known.
        KeyValueStore.INSTANCE.setInt("live_type", 0);
        ConnectManagerActivity a = launch(ConnectManagerActivity.class);
        assertTrue(await(() -> shown(a) instanceof ConnectManagerFragment));

        shown(a).requireView().findViewById(R.id.liveTypeImage).performClick();
        // From 0 the first click stores 2; no await is used, so the store must be written during
        // the click.
        assertEquals(2, KeyValueStore.INSTANCE.getInt("live_type"));
        shown(a).requireView().findViewById(R.id.liveTypeImage).performClick();
        // From 2 the next click stores 1.
        assertEquals(1, KeyValueStore.INSTANCE.getInt("live_type"));
    }
}
