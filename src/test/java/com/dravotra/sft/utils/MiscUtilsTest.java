/*
 * Checks under Robolectric that MiscUtils.checkNet and isNetworkConnected follow whatever network
 * the ConnectivityManager shadow reports as active. The test swaps that network between connected,
 * disconnected and none. It also checks that getIMEI gives an id of at least four characters.
 */
package com.dravotra.sft.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MiscUtilsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void checkNetFollowsTheActiveConnection() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This relies on Robolectric's default active network counting as connected, so the first
		// check must pass before any change.
		assertTrue(MiscUtils.checkNet(context));

		// A WIFI network reported as available (the true argument) but in state DISCONNECTED must
		// make checkNet answer false, so availability alone is not enough.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(MiscUtils.checkNet(context));

		// With no active network at all, isNetworkConnected must answer false on the null and not
		// throw.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(MiscUtils.isNetworkConnected(context));
	}

	@Test
	public void imeiIsAUsableDeviceId() {
		String id = MiscUtils.getIMEI(context);
		assertNotNull(id);
		// MessageCreateActivity shows its last four characters
		assertTrue(id.length() >= 4);
	}
}
