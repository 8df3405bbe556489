/*
 * Tests the KennethWebLowMem sketch end to end. One sketch is started once for the whole class and
 * shared by every test, which read its public fields while its animation thread runs. Tests run in
 * name order, so the stepping test starts from the sinusoid sketchlet that the start test checked,
 * and it ends on that sketchlet again. Keys are posted as press and release pairs, and waitFor
 * polls until the sketch reacts. The drag checks instead build separate, unstarted sketches and
 * call MouseWave.update directly.
 */
import static org.junit.Assert.*;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import processing.core.PApplet;
import processing.event.KeyEvent;
import processing.opengl.PGraphicsOpenGL;

/**
 * Runs the real sketch in a window (under xvfb-run where there is no display) and drives it with
 * key events queued as a user's keys would arrive.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class KennethWebLowMemTest {

	/**
	 * Set once by startSketch and shared by all tests, so state left by one test carries into the
	 * next.
	 */
	static KennethWebLowMem sketch;

	@BeforeClass
	public static void startSketch() throws InterruptedException {
		sketch = new KennethWebLowMem();
		PApplet.runSketch(new String[] {"KennethWebLowMem"}, sketch);
		// Tests don't start until the animation thread has counted at least one frame.
		waitFor(() -> sketch.frameCount > 0);
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Gives a 30 second deadline; once it passes, assertTrue fails the test with "timed out"
		// instead of letting it hang.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** An exception in a sketchlet's constructor or draw() ends the animation thread. */
	static void keepsDrawing() throws InterruptedException {
		// Captures the count before waiting, so more than five new frames shows that draw still
		// runs after a change.
		int frame = sketch.frameCount;
		waitFor(() -> sketch.frameCount > frame + 5);
	}

	static void press(char key, int keyCode) {
		long now = System.currentTimeMillis();
		// postEvent queues the events for the sketch to handle on its own thread, which is why
		// callers poll afterwards; the native event is null and no modifiers are set.
		sketch.postEvent(new KeyEvent(null, now, KeyEvent.PRESS, 0, key, keyCode));
		sketch.postEvent(new KeyEvent(null, now, KeyEvent.RELEASE, 0, key, keyCode));
	}

	@Test
	public void startOpensOpenGLWindowWithWavesOnTheSinusoid() throws InterruptedException {
		assertEquals(640, sketch.width);
		assertEquals(480, sketch.height);
		assertTrue(sketch.g instanceof PGraphicsOpenGL);
		KennethWebLowMem.MouseWave horizontal = (KennethWebLowMem.MouseWave) sketch.wave1;
		KennethWebLowMem.MouseWave vertical = (KennethWebLowMem.MouseWave) sketch.wave2;
		assertEquals(0, horizontal.orientation);
		assertEquals(12, horizontal.frequency, 0);
		assertEquals(-0.01F, horizontal.speed, 0);
		assertEquals(1, vertical.orientation);
		assertEquals(4, vertical.frequency, 0);
		assertEquals(0.01F, vertical.speed, 0);
		assertEquals(KennethWebLowMem.ardSinusoidSketchlet.class, sketch.sketchlet.getClass());
		keepsDrawing();
	}

	@Test
	public void steppingBuildsEachSketchletInTurnAndCodedKeysSwitchNothing() throws InterruptedException {
		// These are the expected classes after each 'a' press, starting from the sinusoid; six
		// presses wrap back to it.
		Class<?>[] order = {KennethWebLowMem.ardYinyoSketchlet.class, KennethWebLowMem.ardRosalySketchlet.class,
				KennethWebLowMem.ardTrochorSketchlet.class, KennethWebLowMem.ardZoobieSketchlet.class,
				KennethWebLowMem.ardShimmiaSketchlet.class, KennethWebLowMem.ardSinusoidSketchlet.class};
		for (Class<?> expected : order) {
			KennethWebLowMem.Sketchlet before = sketch.sketchlet;
			press('a', 'A');
			// Compares references rather than classes, so the last step is still detected although
			// it returns to the class the loop started from.
			waitFor(() -> sketch.sketchlet != before && sketch.sketchlet != null);
			assertEquals(expected, sketch.sketchlet.getClass());
			keepsDrawing();
		}
		KennethWebLowMem.Sketchlet before = sketch.sketchlet;
		// A coded RIGHT key must leave the same sketchlet object and sketchNumber at 0.
		press((char) PApplet.CODED, PApplet.RIGHT);
		keepsDrawing();
		assertSame(before, sketch.sketchlet);
		assertEquals(0, sketch.sketchNumber);
	}

	/**
	 * Drags 10 pixels right and 20 down in one frame; the horizontal wave reads the x movement
	 * and the vertical one the y movement.
	 */
	static void assertDrag(boolean pressed, int button, int heldKey, float frequencyPerPixel,
			float amplitudePerPixel, float speedPerPixel) {
		// This applet is never run, so no animation thread changes the mouse fields while update
		// reads them.
		KennethWebLowMem applet = new KennethWebLowMem();
		KennethWebLowMem.MouseWave horizontal = applet.new MouseWave(applet, 0);
		KennethWebLowMem.MouseWave vertical = applet.new MouseWave(applet, 1);
		applet.mousePressed = pressed;
		applet.mouseButton = button;
		applet.keyPressed = heldKey != 0;
		applet.keyCode = heldKey;
		applet.pmouseX = 100;
		applet.mouseX = 110;
		applet.pmouseY = 200;
		applet.mouseY = 220;
		horizontal.update();
		vertical.update();
		// For a plain left drag with 0.025 per pixel, horizontal frequency becomes 12 + 10 × 0.025
		// = 12.25 and vertical 4 + 20 × 0.025 = 4.5.
		assertEquals(12 + 10 * frequencyPerPixel, horizontal.frequency, 1e-5);
		assertEquals(125 + 10 * amplitudePerPixel, horizontal.amplitude, 1e-5);
		assertEquals(-0.01F + 10 * speedPerPixel, horizontal.speed, 1e-6);
		assertEquals(4 + 20 * frequencyPerPixel, vertical.frequency, 1e-5);
		assertEquals(125 + 20 * amplitudePerPixel, vertical.amplitude, 1e-5);
		assertEquals(0.01F + 20 * speedPerPixel, vertical.speed, 1e-6);
	}

	@Test
	public void mouseWavesChangeByButtonAndModifier() {
		assertDrag(true, PApplet.LEFT, 0, 0.025F, 0, 0);
		assertDrag(true, PApplet.RIGHT, 0, 0, 0.5F, 0);
		assertDrag(true, PApplet.CENTER, 0, 0, 0, 0.0005F);
		// Shift and Ctrl add amplitude and speed to a left drag.
		assertDrag(true, PApplet.LEFT, PApplet.SHIFT, 0.025F, 0.5F, 0);
		assertDrag(true, PApplet.LEFT, PApplet.CONTROL, 0.025F, 0, 0.0005F);
		// With the mouse not pressed, no value changes even with Shift held.
		assertDrag(false, PApplet.LEFT, PApplet.SHIFT, 0, 0, 0);
	}
}
