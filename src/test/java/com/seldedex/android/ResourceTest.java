package com.seldedex.android;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.seldedex.R;

@RunWith(RobolectricTestRunner.class)
public class ResourceTest {

	@Test
	public void readsAppNameThroughR() {
		assertEquals("Seldedex", RuntimeEnvironment.getApplication().getString(R.string.app_name));
	}
}
