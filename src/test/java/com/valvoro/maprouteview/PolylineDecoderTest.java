/*
 * Checks PolylineDecoder.decodePoints on an encoded line of three points with negative longitudes,
 * on empty input, and on input cut short.
 */
package com.valvoro.maprouteview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PolylineDecoder.decodePoints. */
@RunWith(RobolectricTestRunner.class)
public class PolylineDecoderTest {

	@Test
	public void decodesDeltasWithNegativeValuesAndRefusesCutInput() {
		List<LatLng> points = PolylineDecoder.decodePoints("_p~iF~ps|U_ulLnnqC_mqNvxq`@");
		double[][] expected = { { 38.5, -120.2 }, { 40.7, -120.95 }, { 43.252, -126.453 } };
		assertEquals(expected.length, points.size());
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i][0], points.get(i).latitude, 1e-9);
			assertEquals(expected[i][1], points.get(i).longitude, 1e-9);
		}
		assertTrue(PolylineDecoder.decodePoints("").isEmpty());
		// This cut input ends before a whole point has been read, so the decoder reads past the
		// end of the string and throws instead of returning a partial list.
		assertThrows(StringIndexOutOfBoundsException.class, () -> PolylineDecoder.decodePoints("_p~iF"));
	}
}
