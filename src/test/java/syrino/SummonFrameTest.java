/*
 * Tests the blink-reminder overlay in two ways. The first test runs its exercise loop on a
 * background thread, polls the frame's visibility and label text, and times the hidden and shown
 * phases. The second test launches the program in a separate JVM, clicks the stop button with a
 * Robot, and checks the exit code. Both use waitFor, which returns the elapsed time so that phase
 * lengths can be checked against a range.
 */
package syrino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;

public class SummonFrameTest {

    // Polls until the condition holds and returns the milliseconds it took; fails after the timeout.
    static long waitFor(String what, long timeoutMillis, BooleanSupplier condition) throws Exception {
        long start = System.currentTimeMillis();
        while (!condition.getAsBoolean()) {
            // fail throws, which ends the loop; a condition that already holds returns about 0.
            if (System.currentTimeMillis() - start > timeoutMillis) fail("timed out waiting for " + what);
            Thread.sleep(20);
        }
        return System.currentTimeMillis() - start;
    }

    @Test
    public void startsThenShowsBlinkReminderEveryTwoMinutesForNineSeconds() throws Exception {
        SummonFrame frame = new SummonFrame();
        Thread loop = new Thread(frame::startExercise);
        loop.start();
        try {
            waitFor("start message", 10000, () -> frame.isVisible()
                    && "Application started...".equals(frame.messageLabel.getText()));
            waitFor("hidden after start", 10000, () -> !frame.isVisible()
                    && "Please blink eyes".equals(frame.messageLabel.getText()));
            // Timing starts once the post-start hide is seen, and two minutes is accepted within
            // 115 to 135 seconds.
            long hidden = waitFor("blink reminder", 150000, frame::isVisible);
            assertTrue("hidden for " + hidden + " ms", hidden >= 115000 && hidden <= 135000);
            assertEquals("Please blink eyes", frame.messageLabel.getText());
            assertFalse(frame.stopButton.isFocusable());
            long shown = waitFor("hidden after blink", 20000, () -> !frame.isVisible());
            assertTrue("shown for " + shown + " ms", shown >= 8000 && shown <= 13000);
        } finally {
            // Runs even after a failed assertion, so the loop thread and frame are not left
            // behind.
            loop.interrupt();
            frame.dispose();
        }
    }

    @Test
    public void stopButtonEndsTheProgram() throws Exception {
        // The child JVM's classpath is the location Main was loaded from.
        String classes = new File(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        Process program = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classes, "syrino.Main")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        try {
            // A never-shown frame gives the stop button's bounds; the overlay sits at the screen's origin.
            SummonFrame layout = new SummonFrame();
            Rectangle button = layout.stopButton.getBounds();
            layout.dispose();
            int x = button.x, y = button.y + button.height / 2;
            Robot robot = new Robot();
            // The overlay counts as shown once the pixel just inside the button's left edge is
            // white and the one just outside is black.
            waitFor("stop button on screen", 30000, () -> Color.white.equals(robot.getPixelColor(x + 5, y))
                    && Color.black.equals(robot.getPixelColor(x - 5, y)));
            robot.mouseMove(x + 5, y);
            robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
            // waitFor returns false if the process is still alive after five seconds.
            assertTrue("program still running", program.waitFor(5, TimeUnit.SECONDS));
            assertEquals(0, program.exitValue());
        } finally {
            program.destroyForcibly();
        }
    }
}
