/*
 * Checks how TelephoneUtils reads carrier and device data through Robolectric's TelephonyManager
 * shadow. getProvidersType tries the network operator first, then the SIM operator, then the
 * subscriber ID prefix, and gives TYPE_NONE when none match. getIMSI keeps a 460 subscriber ID or
 * builds one from the operator and the device ID.
 */
package talravo.smsPack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class TelephoneUtilsTest {

	/** Test-only: a SIM is in, which Robolectric's own shadow cannot say. */
	@Implements(TelephonyManager.class)
	public static class SimInserted extends ShadowTelephonyManager {
		/**
		 * Fixed at true so isSimExist can report a SIM. Only deviceReads uses it.
		 */
		@Implementation
		protected boolean hasIccCard() {
			return true;
		}
	}

	private Application app;
	/**
	 * Shadow of the application's TelephonyManager; every setter called on it is what
	 * TelephoneUtils reads back.
	 */
	private ShadowTelephonyManager sim;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		sim = shadowOf(app.getSystemService(TelephonyManager.class));
	}

	private int type(String network, String simOperator) {
		sim.setNetworkOperator(network);
		sim.setSimOperator(simOperator);
		return TelephoneUtils.getProvidersType(app);
	}

	@Test
	public void networkOperatorComesFirst() {
		assertEquals(TelephoneUtils.TYPE_CU, type("46001", "46003"));
	}

	@Test
	public void simOperatorWhenNetworkIsEmptyOrForeign() {
		// The empty network gives way to SIM 46005 (CT), and the foreign network 31026 gives way
		// to SIM 46006 (CU).
		assertEquals(TelephoneUtils.TYPE_CT, type("", "46005"));
		assertEquals(TelephoneUtils.TYPE_CU, type("31026", "46006"));
	}

	@Test
	public void imsiPrefixWhenBothOperatorsFail() {
		sim.setSubscriberId("460031234567890");
		assertEquals(TelephoneUtils.TYPE_CT, type("", "31026"));
	}

	@Test
	public void sixDigitCodesMatchAndOthersGiveNone() {
		// The six digits 460001 still give CU, while 46011 and the non-digit 460ab give TYPE_NONE.
		assertEquals(TelephoneUtils.TYPE_CU, type("460001", ""));
		assertEquals(TelephoneUtils.TYPE_NONE, type("46011", ""));
		assertEquals(TelephoneUtils.TYPE_NONE, type("460ab", ""));
	}

	@Test
	public void imsiKeepsA460SubscriberId() {
		sim.setSubscriberId("460021234567890");
		assertEquals("460021234567890", TelephoneUtils.getIMSI(app));
	}

	@Test
	public void imsiFromOperatorAndImeiDigits() {
		// With a foreign subscriber ID, the IMSI is the network operator plus device ID digits, 15
		// characters in all. 46001 with 35-12 gives 46001 + 35012 + 00000. With no operator the
		// prefix is 46000, and the 18-digit ID is cut to its first 10 digits.
		sim.setSubscriberId("310260000000000");
		sim.setNetworkOperator("46001");
		sim.setDeviceId("35-12");
		assertEquals("460013501200000", TelephoneUtils.getIMSI(app));
		sim.setNetworkOperator("");
		sim.setDeviceId("352099001761481234");
		assertEquals("460003520990017", TelephoneUtils.getIMSI(app));
	}

	@Test
	@Config(shadows = SimInserted.class)
	public void deviceReads() {
		// A null device ID and a null operator come back as empty strings, not null.
		sim.setDeviceId(null);
		sim.setNetworkOperator(null);
		assertEquals("", TelephoneUtils.getIMEI(app));
		assertEquals("", TelephoneUtils.getNetworkOperator(app));
		sim.setDeviceId("352099001761481");
		assertEquals("352099001761481", TelephoneUtils.getIMEI(app));
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		assertEquals("a1b2c3", TelephoneUtils.getAndroidId(app));
		assertTrue(TelephoneUtils.isSimExist(app));
	}
}
