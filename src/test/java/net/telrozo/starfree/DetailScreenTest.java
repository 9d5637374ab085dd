/*
 * Tests the detail screen both when reached from the main screen, by tapping Polaris and pressing
 * the detail button, and when opened directly with an objectDetails string of name, RA and Dec
 * lines. They check the shown fields, that ** in the Dec line turns into a degree sign, that a
 * missing distance line or image source collapses its view to zero height, and that the screen
 * finishes itself on two lines only or an object with no page.
 */
package net.telrozo.starfree;

import static net.telrozo.starfree.SkyTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import weltarel.sky.map.live.R;

@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {

	@Test
	public void detailButtonOpensThePageOfTheTappedObject() throws Exception {
		observeFromNorthPole();
		StarGLSurfaceView view = glView(startMainScreen().get());
		// From the North Pole with the view at the zenith, the tap at 160, 235 lands on Polaris,
		// as the name assertion below confirms.
		pointAtZenith(view);
		tap(view, 160, 235);
		press(overlay(view, R.id.buttonDetail));

		Intent intent = nextStartedActivity();
		// The detail button's intent is implicit, so it is resolved through the manifest before
		// the screen is built from it.
		assertEquals(Weltarel_DetailActivity.class.getName(),
				RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		Weltarel_DetailActivity detail = Robolectric.buildActivity(Weltarel_DetailActivity.class, intent).setup().get();
		assertFalse(detail.isFinishing());
		assertEquals("Polaris", text(detail, R.id.objectName));
		assertEquals("RA: 02h 31m 49s", text(detail, R.id.objectRA));
		assertEquals("Dec: +89\u00B015' 51\"", text(detail, R.id.objectDEC));
		assertEquals("Distance: 433 light years", text(detail, R.id.objectDistance));
		assertTrue(text(detail, R.id.objectDescription).startsWith("The North Star"));
		// a page without an image hides the image's source
		assertEquals(0, ((TextView) detail.findViewById(R.id.objectImageSource)).getMaxHeight());
	}

	@Test
	public void detailScreenShowsTheImageAndFinishesOnMalformedInput() {
		// The Dec line uses ** where the screen shows a degree sign, and there is no distance
		// line.
		Weltarel_DetailActivity sirius = open("Sirius\nRA: 06h 45m 09s\nDec: -16**42' 58\"");
		assertFalse(sirius.isFinishing());
		assertEquals("Dec: -16\u00B042' 58\"", text(sirius, R.id.objectDEC));
		assertEquals("no distance line", 0, ((TextView) sirius.findViewById(R.id.objectDistance)).getMaxHeight());
		// Sirius has a page with an image, so the drawable is set and its source text shown.
		assertNotNull(((ImageView) sirius.findViewById(R.id.objectImage)).getDrawable());
		assertEquals("Placeholder image", text(sirius, R.id.objectImageSource));

		assertTrue("two lines", open("Sirius\nRA: 06h 45m 09s").isFinishing());
		// Vega's three lines parse, yet with no page the screen still finishes.
		assertTrue("no page", open("Vega\nRA: 18h 36m 56s\nDec: +38**47' 01\"").isFinishing());
	}

	private static Weltarel_DetailActivity open(String objectDetails) {
		Intent intent = new Intent("android.intent.action.starfree.DETAIL").putExtra("objectDetails", objectDetails);
		// setup() runs onCreate through onResume, so isFinishing reflects any finish() called
		// during them.
		return Robolectric.buildActivity(Weltarel_DetailActivity.class, intent).setup().get();
	}

	private static String text(Weltarel_DetailActivity detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}
}
